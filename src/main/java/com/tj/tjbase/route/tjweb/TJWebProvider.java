package com.tj.tjbase.route.tjweb;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述：web模块对外暴露接口
 */

public interface TJWebProvider extends IBaseProvider {

    /**
     * 跳转web
     *
     * @param context
     * @param url
     */
    void launchWebActivity(Context context, String url);

    /**
     * 跳转web
     *
     * @param context
     * @param url
     * @param requestCode
     */
    void launchWebActivityForResult(Context context, String url, int requestCode);

    /**
     * 跳转web 盒子 显示自定义菜单
     *
     * @param context
     * @param title
     * @param richText
     */
    void launchWebBoxActivity(Context context, String title, String richText);

    /**
     * 跳转web 的LinkFragment 到webDetailActivity
     *
     * @param context
     * @param id
     * @param fromFlag
     * @param cId
     */
    void launchWebLinkActivity(Context context, int id, int fromFlag, int cId);

    /**
     * 跳转web 的LinkFragment
     *
     * @param linkUrl
     * @return
     */
    Fragment launchWebLinkFragment(String linkUrl);

    /**
     * 跳转web 的TitleFragment
     *
     * @param url
     * @param title
     * @param showShare 标题栏右侧是否显示分享
     * @return
     */
    Fragment launchWebTitleFragment(String url, String title, boolean showShare);

    /**
     * 获取 webview 的地址
     *
     * @param fragment
     * @return
     */
    String getWebLinkCurrentUrl(Fragment fragment);

    /**
     * 获取 webview 的标题
     *
     * @param fragment
     * @return
     */
    String getWebLinkCurrentTitle(Fragment fragment);

    /**
     * 获取富文本详情的Fragment
     *
     * @param richText
     * @return
     */
    Fragment launchWebRichTextFragment(String richText);

    /**
     * 跳转门户首页web
     *
     * @param url
     * @return
     */
    Fragment launchWebMainPageFragment(String url);

    /**
     * 跳转门户详情页,只是跳转详情的Activity
     */
    void launchWebMainDetailActivity(Context context, String url);
}
