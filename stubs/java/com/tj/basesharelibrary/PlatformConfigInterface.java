// Stand-in for the maker's basesharelibrary (absent from the tree): the keys UmUtils sets the share
// and sign-in platforms up with.
package com.tj.basesharelibrary;

import android.content.Context;

public interface PlatformConfigInterface {

    Context getContext();

    String getUMAppKey();

    String getWXId();

    String getWXSecret();

    String getSinaKey();

    String getSinaSecret();

    String getSinaCallbackUrl();

    String getQQId();

    String getQQKey();

    String getUMPushSecret();

    String getProviderName();
}
