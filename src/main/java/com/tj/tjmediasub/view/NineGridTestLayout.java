/*
 * Fills in the hooks of NineGridLayout: every image is loaded through GlideUtils with a corner
 * radius of 4, a lone image gets a box sized from the view's current aspect, and a tap opens the
 * app's image viewer at the tapped position.
 */
package com.tj.tjmediasub.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格布局
 */
public class NineGridTestLayout extends NineGridLayout {
    /**
     * A view more than three times as tall as it is wide counts as tall and gets the fixed 5:3
     * height-to-width box.
     */
    protected static final int MAX_W_H_RATIO = 3;

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean displayOneImage(RatioImageView imageView, String url, int parentWidth) {
        GlideUtils.loaderRoundImage(url, imageView, 4);

        int pW;
        int pH;

        // These are the view's sizes from its last layout, not the new image's, so the box follows
        // whatever shape the view already had.
        int w = imageView.getWidth();
        int h = imageView.getHeight();
        // With parentWidth 900: w 100, h 400 gives 450 by 750; w 300, h 200 gives 600 by 400; w
        // 200, h 300 gives 450 by 675.
        if (h > w * MAX_W_H_RATIO) {//h:w = 5:3
            pW = parentWidth / 2;
            pH = pW * 5 / 3;
        } else if (h < w) {//h:w = 2:3
            pW = parentWidth * 2 / 3;
            pH = pW * 2 / 3;
        } else {
            pW = parentWidth / 2;
            pH = pW * h / w;
        }
        setOneImageLayoutParams(imageView, pW, pH);
        return false;
    }

    @Override
    protected void displayImage(RatioImageView imageView, String url) {
        GlideUtils.loaderRoundImage(url, imageView, 4);
    }

    @Override
    protected void onClickImage(int i, String url, List<String> urlList) {
        // The position goes over as a string, and urlList must be an ArrayList at runtime or the
        // cast throws ClassCastException.
        TJAppProviderImplWrap.getInstance().handleImagesActivity(mContext, (ArrayList<String>) urlList, i + "");
    }

}
