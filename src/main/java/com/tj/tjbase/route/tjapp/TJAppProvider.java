package com.tj.tjbase.route.tjapp;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.IBaseProvider;

import java.util.ArrayList;

/**
 * 处理跳转
 */
public interface TJAppProvider extends IBaseProvider  {

    /**
     * 处理内容跳转
     * @param content
     */
    void handleOpenContent(Context mContext , BaseContent content);

    /**
     * 显示图片
     * @param mContext
     * @param items
     * @param currentItem
     */
    void handleImagesActivity(Context mContext, ArrayList<String> items, String currentItem );

    /**
     * 打开视频
     * @param mContext
     * @param videoUrl
     * @param title
     */
    void handleVideoPlayer( Context mContext, String videoUrl, String title );


    /**
     * TJAppProviderImplWrap calls every method here inside a try/catch, so an exception thrown by
     * an implementation is printed there and does not reach the code that asked for the
     * navigation.
     */
    void handleOpenCommentActivity(Context mContext , CommentBean commentBean);

    /**
     * The wrapper passes commentBean through unchanged.
     */
    void handleOpenCommentPublish(Context context , CommentBean commentBean);

    /**
     * 点击菜单跳转到栏目首页
     * @param mContext
     * @param columnId
     * @param columnName
     */
    void launchHomeColumnActivity(Context mContext, int columnId, String columnName);
    /**
     * 跳转到栏目详情
     * @param mContext
     * @param columnId
     * @param columnName
     */
    void launchColumnDetailActivity(Context mContext, int columnId, String columnName);


    /**
     * 检查更新
     */
    void checkAppVersionUpdate(Context mContext, boolean isAlert);

}
