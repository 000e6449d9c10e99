// Stand-in for the maker's basesharelibrary (absent from the tree): the share dialog with the font
// size, copy link and news card entries, which go to the matching callback methods.
package com.tj.basesharelibrary;

import android.app.Activity;

import java.util.List;

public class DialogShareAndFontSize extends DialogShare {

    private final ShareAndFontSizeUtilCallBack callBack;

    public DialogShareAndFontSize(Activity activity, List<ShareEnum> shareEnums, ShareAndFontSizeUtilCallBack callBack) {
        super(activity, shareEnums, callBack);
        this.callBack = callBack;
    }

    @Override
    protected void onMenu(ShareEnum shareEnum) {
        switch (shareEnum) {
            case FONT_SIZE:
                callBack.fontSizeChange();
                break;
            case COPY_LINK:
                callBack.copyLink();
                break;
            case NEWS_CARD:
                callBack.newsCard();
                break;
        }
    }
}
