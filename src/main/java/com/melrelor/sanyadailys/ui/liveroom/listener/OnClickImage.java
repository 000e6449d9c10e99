/*
 * Click listener that opens the image viewer through OpenHandler, using the clicked view's tag as
 * the image list and a preset index. It holds the Context only weakly, so a click after that
 * context is collected does nothing.
 */
package com.melrelor.sanyadailys.ui.liveroom.listener;

import android.content.Context;
import android.view.View;

import com.melrelor.sanyadailys.ui.handler.OpenHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 点击图片进入图片浏览器
 */
public  class OnClickImage implements View.OnClickListener {

    int index;

    private WeakReference<Context> mContext;

    public OnClickImage(Context context) {
        if(context != null){
            mContext = new WeakReference<>(context);
        }
    }
    /**
     * Returns this so the index can be set in the same expression as construction.
     */
    public OnClickImage setIndex(int index){
        this.index = index;

        return this;
    }

    @Override
    public void onClick(View view) {
        if (mContext == null){
            return;
        }
        Context context = mContext.get();
        if (context == null){
            return;
        }
        try {
            // The view's tag must be an ArrayList of strings; any other type throws a
            // ClassCastException, which is caught and printed below.
            OpenHandler.openImagesActivity(context,(ArrayList<String>) view.getTag(),index);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
