/*
 * Shows the digital paper as a tabbed pager of web pages, one per module in the stored paper
 * module JSON. initEventAndData runs initView before initData. initView looks up the toolbar,
 * tabs, pager and status layout and sets up the share dialog. initData parses the module list,
 * fills a PaperViewPagerAdapter with it and selects the last tab. The toolbar's right icon shares
 * the page on screen: it asks the adapter for the fragment at the current position and reads that
 * fragment's URL and title through TJWebProviderImplWrap. Activity results are passed on to the
 * same share dialog.
 */
package com.melrelor.sanyadailys.ui.paper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.paper.bean.PaperTypeBean;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字版Fragment
 */
public class DigitalPaperFragment extends JBaseFragment
{
    /**
     * These views stay null until initView looks them up, which is why the status helpers check
     * mEmptyLayout before using it.
     */
    WrapToolbar mToolBar;
    LinearLayout mRootView;
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    EmptyLayout mEmptyLayout;

    /**
     * Created at most once, by initShare. It is reused for every share and receives forwarded
     * activity results.
     */
    private DialogShare dialogShare;

    /**
     * Assigned only when the module JSON parses without an exception. While it is null,
     * handleRightShareClick does nothing.
     */
    private PaperViewPagerAdapter mPaperViewPagerAdapter;

    public DigitalPaperFragment()
    {
    }

    public static DigitalPaperFragment newInstance()
    {
        return new DigitalPaperFragment();
    }


    @Override
    protected void initEventAndData()
    {
        // The order matters: initData uses the pager, tab layout and empty layout that initView
        // looks up.
        initView();
        initData();
    }

    /**
     * 初始化VIew
     */
    private void initView()
    {


        mToolBar = findViewById(R.id.wrapToolbar);

        // 状态栏占位View
        mRootView = findViewById(R.id.fragment_paper_view);
        mTabLayout = findViewById(R.id.paper_tab_layout);
        mViewPager = findViewById(R.id.paper_view_pager);
        mEmptyLayout = findViewById(R.id.fragment_empty_layout);
        // The status layout starts hidden and is only shown when initData sets the no-data status.
        mEmptyLayout.setVisibility(View.GONE);
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener()
        {
            @Override
            public void onRetry()
            {
            }
        });

        mToolBar.setRightIconVisibility(true);
        mToolBar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter()
        {
            @Override
            public void rightImageclick()
            {
                handleRightShareClick();
            }
        });

        initShare();
    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        // An empty or missing stored string goes straight to the no-data state, without any
        // parsing.
        String json = ConfigKeep.getPaperModuleListJson();
        if (TextUtils.isEmpty(json))
        {
            showPaperNoData();
        }
        else
        {
            try
            {
                // If the JSON is the literal null, Gson returns a null list. The adapter then
                // reports zero pages, no tab is selected, and the status layout is still hidden.
                List<PaperTypeBean> list = new Gson().fromJson(json, new TypeToken<List<PaperTypeBean>>()
                {
                }.getType());
                mPaperViewPagerAdapter = new PaperViewPagerAdapter(getChildFragmentManager(), getContext());
                mPaperViewPagerAdapter.setTabColumns(list);
                mViewPager.setAdapter(mPaperViewPagerAdapter);

                // Keeps up to three pages on each side of the current one alive, so nearby module
                // pages are not rebuilt while swiping.
                mViewPager.setOffscreenPageLimit(3);

                // Bound after setAdapter, so the tabs are built from the adapter's pages and their
                // titles.
                mTabLayout.setViewPager(mViewPager);

                /**
                 * 默认展示最后一页，不使用平滑滚动。
                 */
                if (list != null && list.size() > 0)
                {
                    // For example, with three modules the pager opens on item 2. The false
                    // argument jumps there without animating past the earlier pages.
                    mViewPager.setCurrentItem(list.size() - 1, false);
                }
                hidePaperLoading();
            }
            catch (Exception e)
            {
                // Any failure while parsing or building the pager leaves the no-data status
                // showing instead of an empty pager.
                showPaperNoData();
            }
        }
    }

    private void showPaperLoading()
    {
        if (mEmptyLayout != null)
        {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    private void showPaperNoData()
    {
        if (mEmptyLayout != null)
        {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
    }

    private void hidePaperLoading()
    {
        if (mEmptyLayout != null)
        {
            mEmptyLayout.hideAllView();
        }
    }

    @Override
    public boolean immersionBarEnabled()
    {
        return true;
    }

    @Override
    public void initImmersionBar()
    {
        super.initImmersionBar();
        // Lets ImmersionBar make room for the status bar above mRootView, so the toolbar is not
        // drawn under it.
        ImmersionBar.setTitleBar(DigitalPaperFragment.this, mRootView);

    }

    /**
     * 处理右侧分享点击
     */
    private void handleRightShareClick()
    {
        if (mViewPager != null && mPaperViewPagerAdapter != null)
        {
            int currentItem = mViewPager.getCurrentItem();
            // getPaperFragment returns null for a page the pager has not instantiated yet. The URL
            // and title are then whatever TJWebProviderImplWrap returns for null.
            Fragment paperFragment = mPaperViewPagerAdapter.getPaperFragment(currentItem);
            String webLinkCurrentUrl = TJWebProviderImplWrap.getInstance().getWebLinkCurrentUrl(paperFragment);
            String webLinkCurrentTitle = TJWebProviderImplWrap.getInstance().getWebLinkCurrentTitle(paperFragment);
            if (dialogShare != null)
            {
                // Only the title and the URL come from the current page. The two middle arguments
                // are passed as empty strings.
                dialogShare.showDialog(webLinkCurrentTitle, "", "", webLinkCurrentUrl);
            }

        }
    }

    /**
     * 初始化分享
     */
    private void initShare()
    {
        // The guard keeps a single dialog, so calling this again does not replace the dialog or
        // its callback.
        if(dialogShare == null)
        {
            // The dialog offers exactly these four targets, in this order.
            List<ShareEnum> shareList = new ArrayList<>();
            shareList.add(ShareEnum.QQ);
            shareList.add(ShareEnum.WECHAT);
            shareList.add(ShareEnum.WECHAT_CIRCLE);
            shareList.add(ShareEnum.SINA);
            dialogShare = new DialogShare(getActivity(), shareList, new ShareUtilCallBack()
            {
                @Override
                public void shareSuccess()
                {
                    // Each callback outcome is reported to the user only as a short toast.
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed()
                {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel()
                {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_digital_paper_layout;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(dialogShare != null)
        {
            // Results from activities started during sharing are handed to the share dialog's SSO
            // handler. Without this, that path would never reach the callbacks.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
