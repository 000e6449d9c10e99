// Stand-in for the maker's basesharelibrary (absent from the tree): the identity a third-party
// sign-in answered with.
package com.tj.basesharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ThirdPlatformLoginCallback {

    void thirdLogin(SHARE_MEDIA platform, String openId, String name, String iconUrl, String gender);
}
