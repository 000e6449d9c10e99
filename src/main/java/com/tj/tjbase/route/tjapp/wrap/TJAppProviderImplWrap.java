/*
 * Gives callers one lazily created entry point to the app module's navigation provider. The
 * private constructor asks ARouter to inject the @Autowired TJAppProvider field. Each public
 * method that has a body passes its arguments to that provider inside a try/catch that only prints
 * the stack trace. A failed jump therefore returns quietly instead of crashing the caller, and
 * that includes the NullPointerException thrown when no provider was injected.
 */
package com.tj.tjbase.route.tjapp.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import java.util.ArrayList;

public class TJAppProviderImplWrap {

    /**
     * Injection runs once, when the holder class first builds the instance; a provider that is not
     * available at that moment is not looked up again later.
     */
    private TJAppProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * The JVM initializes this nested class, and so creates the instance, on the first getInstance
     * call; class initialization runs once, so concurrent first calls still get the same instance.
     */
    private static final class TJAppProviderImplWrapHolder {
        private static final TJAppProviderImplWrap instance = new TJAppProviderImplWrap();
    }

    public static TJAppProviderImplWrap getInstance() {
        return TJAppProviderImplWrapHolder.instance ;
    }


    @Autowired
    TJAppProvider appProvider;

    public void handleOpenContent(Context mContext, BaseContent content){
        try {
            appProvider.handleOpenContent(mContext,content);
        } catch (Exception e) {e.printStackTrace();}
    }

    public void handleImagesActivity(Context mContext, ArrayList<String> items, String currentItem ){
        try {
            appProvider.handleImagesActivity(mContext,items,currentItem);
        } catch (Exception e) {e.printStackTrace();}
    }

    public void handleVideoPlayer( Context mContext, String videoUrl, String title ){
        try {
            appProvider.handleVideoPlayer(mContext,videoUrl,title);
        } catch (Exception e) {e.printStackTrace();}
    }

    public void handleOpenCommentActivity(Context mContext , CommentBean commentBean){
        try {
            appProvider.handleOpenCommentActivity(mContext,commentBean);
        } catch (Exception e) {e.printStackTrace();}
    }
    public void handleOpenCommentPublish(Context mContext , CommentBean commentBean){
        try {
            appProvider.handleOpenCommentPublish(mContext,commentBean);
        } catch (Exception e) {e.printStackTrace();}
    }


    public void handleVideoPlayerAuto(Context mContext, String intent, String act ){
    }

    /**
     * The wrapper's name differs from the provider method it calls, launchHomeColumnActivity, so
     * callers must use the spelling shown here.
     */
    public void lanuchHomeColumnActivity( Context mContext, int columnId, String columnName){
        try {
            appProvider.launchHomeColumnActivity(mContext,columnId,columnName);
        } catch (Exception e) {e.printStackTrace();}
    }
    public void launchColumnDetailActivity( Context mContext, int columnId, String columnName){
        try {
            appProvider.launchColumnDetailActivity(mContext,columnId,columnName);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * 检查是否能升级
     * @param mContext
     * @param isAlert
     */
    public void checkAppVersionUpdate( Context mContext, boolean isAlert){
        try {
            appProvider.checkAppVersionUpdate(mContext,isAlert);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
