// Stand-in for the maker's basesharelibrary (absent from the tree): share outcome plus the entries of
// DialogShareAndFontSize that are no share platform.
package com.tj.basesharelibrary;

public interface ShareAndFontSizeUtilCallBack extends ShareUtilCallBack {

    void fontSizeChange();

    void copyLink();

    void newsCard();
}
