/*
 * Implements TJWebProvider and registers it with ARouter at "/provider/tjweb", so other modules
 * can open this module's screens through the router. The activity launchers pass a page URL as the
 * intent data, or pass text and ids as extras keyed by the target activity's constants. The
 * fragment factories delegate to each fragment's newInstance. The two getters read the live URL
 * and title back from a WebLinkFragment built by launchWebLinkFragment.
 */
package com.tj.tjweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjweb.TJWebProvider;

@Route(path = "/provider/tjweb")
public class TJWebProviderImpl implements TJWebProvider {

    /**
     * Nothing to set up; the launchers build everything per call.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchWebActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    @Override
    public void launchWebActivityForResult(Context context, String url, int requestCode) {
        // The context must be an Activity, or this cast throws ClassCastException. WebActivity's
        // toolbar back button returns result code 1000 to this request.
        Intent intent = new Intent(context, WebActivity.class);
        intent.setData(Uri.parse(url));
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void launchWebBoxActivity(Context context, String title, String richText) {
        // WebBoxActivity reads these two extras when it has no positive adId, and shows the text
        // in its bundled page.
        Intent intent = new Intent(context, WebBoxActivity.class);
        intent.putExtra(WebBoxActivity.EXTRA_TITLE, title);
        intent.putExtra(WebBoxActivity.EXTRA_RICH_TEXT, richText);
        context.startActivity(intent);
    }

    @Override
    public void launchWebLinkActivity(Context context, int id, int fromFlag, int cId) {
        // WebLinkActivity receives the ids unchanged; WebApi.getOuterLinkById sends cId only when
        // fromFlag is 1.
        Intent intent = new Intent(context, WebLinkActivity.class);
        intent.putExtra(WebLinkActivity.EXTRA_ID, id);
        intent.putExtra(WebLinkActivity.EXTRA_fromFlag, fromFlag);
        intent.putExtra(WebLinkActivity.EXTRA_cId, cId);
        context.startActivity(intent);
    }

    @Override
    public Fragment launchWebLinkFragment(String url) {
        return WebLinkFragment.newInstance(url);
    }

    @Override
    public Fragment launchWebTitleFragment(String url, String title, boolean showShare) {
        return WebTitleFragment.newInstance(url, title, showShare);
    }

    @Override
    public Fragment launchWebRichTextFragment(String richText) {
        return WebRichTextFragment.newInstance(richText);
    }

    @Override
    public String getWebLinkCurrentUrl(Fragment fragment) {
        // Any other fragment type, or null, fails instanceof, and the method returns null instead
        // of throwing.
        if (fragment instanceof WebLinkFragment) {
            return ((WebLinkFragment) fragment).getCurrentShowUrl();
        }
        return null;
    }

    @Override
    public String getWebLinkCurrentTitle(Fragment fragment) {
        if (fragment instanceof WebLinkFragment) {
            return ((WebLinkFragment) fragment).getCurrentShowTitle();
        }
        return null;
    }

    @Override
    public Fragment launchWebMainPageFragment(String url) {
        return WebMainPageFragment.newInstance(url);
    }

    @Override
    public void launchWebMainDetailActivity(Context context, String url) {
        Intent intent = new Intent(context, WebMainDetailActivity.class);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

}
