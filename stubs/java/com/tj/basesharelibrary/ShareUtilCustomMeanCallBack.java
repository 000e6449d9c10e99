// Stand-in for the maker's basesharelibrary (absent from the tree): share outcome plus the picked
// entry that is no share platform (NEWS_CARD).
package com.tj.basesharelibrary;

public interface ShareUtilCustomMeanCallBack extends ShareUtilCallBack {

    void customMenu(ShareEnum shareEnum);
}
