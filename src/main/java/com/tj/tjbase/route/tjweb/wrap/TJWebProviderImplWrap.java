/*
 * Forwards web-module requests, such as opening web activities, building web fragments and reading
 * a fragment's current URL or title, to the TJWebProvider implementation that ARouter injects into
 * one shared instance. The holder class creates that instance on the first getInstance call, and
 * the constructor injects the provider then. Each method catches every Exception, including the
 * NullPointerException from a missing provider. Void methods then do nothing, and value-returning
 * methods return null, so callers must check the result.
 */
package com.tj.tjbase.route.tjweb.wrap;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweb.TJWebProvider;

/**
 * 描述 web模块对外暴露接口实现类的Warp
 */

public class TJWebProviderImplWrap {

    /**
     * Filled by ARouter's inject in the constructor. If it is null, every call below fails inside
     * its try block and is handled there.
     */
    @Autowired
    TJWebProvider tjWebProvider;

    private TJWebProviderImplWrap() {
        // This runs once per process, so the provider is not re-resolved if it becomes available
        // later.
        ARouter.getInstance().inject(this);
    }

    public static TJWebProviderImplWrap getInstance() {
        return TJWebProviderImplWrapHolder.instance;
    }

    /**
     * 跳转Web
     *
     * @param context
     * @param url
     */
    public void launchWeb(Context context, String url) {
        // Unlike the vote wrapper, which catches only NullPointerException, this catches all
        // exceptions. Failures from the implementation itself are printed and never reach the
        // caller.
        try {
            tjWebProvider.launchWebActivity(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转Web
     *
     * @param context
     * @param url
     */
    public void launchWebForResult(Context context, String url, int requestCode) {
        try {
            tjWebProvider.launchWebActivityForResult(context, url, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转web 盒子 显示自定义菜单
     *
     * @param context
     * @param title
     * @param richText
     */
    public void launchWebBox(Context context, String title, String richText) {
        try {
            tjWebProvider.launchWebBoxActivity(context, title, richText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转web 的LinkFragment 到webDetailActivity
     *
     * @param context
     * @param id
     * @param fromFlag
     * @param cId
     */
    public void launchWebLinkActivity(Context context, int id, int fromFlag, int cId) {
        try {
            tjWebProvider.launchWebLinkActivity(context, id, fromFlag, cId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转web 的LinkFragment
     *
     * @param linkUrl
     * @return
     */
    public Fragment launchWebLinkFragment(String linkUrl) {
        // Starts as null and stays null if the provider is missing or throws. A caller adding this
        // to a FragmentManager must handle that case.
        Fragment fragment = null;
        try {
            fragment = tjWebProvider.launchWebLinkFragment(linkUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 跳转web 的TitleFragment
     *
     * @param url
     * @param title
     * @return
     */
    public Fragment launchWebTitleFragment(String url, String title, boolean showShare) {
        Fragment fragment = null;
        try {
            fragment = tjWebProvider.launchWebTitleFragment(url, title, showShare);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 获取 webview 的地址
     *
     * @param fragment
     * @return
     */
    public String getWebLinkCurrentUrl(Fragment fragment) {
        // Returns null when the provider is absent or fails, which is the same result as a
        // provider that itself returns null. The caller cannot tell these cases apart.
        String currentUrl = null;
        try {
            currentUrl = tjWebProvider.getWebLinkCurrentUrl(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentUrl;
    }

    /**
     * 获取 webview 的标题
     *
     * @param fragment
     * @return
     */
    public String getWebLinkCurrentTitle(Fragment fragment) {
        String currentTitle = null;
        try {
            currentTitle = tjWebProvider.getWebLinkCurrentTitle(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentTitle;
    }

    /**
     * 获取富文本详情的Fragment
     *
     * @param richText
     * @return
     */
    public Fragment launchWebRichTextFragment(String richText) {
        // Follows the same null-on-failure pattern as the other fragment getters.
        Fragment fragment = null;
        try {
            fragment = tjWebProvider.launchWebRichTextFragment(richText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 跳转门户首页web
     *
     * @param url
     * @return
     */
    public Fragment launchWebMainPageFragment(String url) {
        Fragment fragment = null;
        try {
            fragment = tjWebProvider.launchWebMainPageFragment(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 跳转门户详情页
     */
    public void launchWebMainDetailActivity(Context context, String url) {
        // Errors are printed and dropped, so the caller gets no signal if the detail page did not
        // open.
        try {
            tjWebProvider.launchWebMainDetailActivity(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static final class TJWebProviderImplWrapHolder {
        /**
         * The holder class is initialized on first access to getInstance, which gives lazy,
         * thread-safe creation without locking.
         */
        private static final TJWebProviderImplWrap instance = new TJWebProviderImplWrap();
    }

}
