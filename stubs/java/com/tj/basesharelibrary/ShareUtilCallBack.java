// Stand-in for the maker's basesharelibrary (absent from the tree): the outcome of a share.
package com.tj.basesharelibrary;

public interface ShareUtilCallBack {

    void shareSuccess();

    void shareFailed();

    void shareCancel();
}
