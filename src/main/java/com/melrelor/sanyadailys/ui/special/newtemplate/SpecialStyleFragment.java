/*
 * Base for special-topic pages: builds a collapsing header with cover image, title, summary,
 * toolbar and tab strip, loads the special by id, and offers sharing from a toolbar menu.
 * initEventAndData runs initBarView, which calls the subclass's initViewStub when the layout has a
 * view_stub. It then runs initData, where subclasses read the id and call requestData. On success,
 * requestData fills mCurrentSpecial, mThemeStyle and mColumnTemplateStyleData, writes the header,
 * and only then calls bindData, so subclasses may rely on those fields there. An offset listener
 * swaps the title and icon colours when the header collapses, and the share dialog reads its
 * content from mCurrentSpecial.
 */
package com.melrelor.sanyadailys.ui.special.newtemplate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.bean.ColumnTemplateStyleData;
import com.melrelor.sanyadailys.bean.Special;
import com.melrelor.sanyadailys.styletype.StyleType;
import com.melrelor.sanyadailys.styletype.TemplateStyle;
import com.melrelor.sanyadailys.utils.ToastTools;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.xutils.common.Callback;

/**
 * 专题基类
 */
public abstract class SpecialStyleFragment extends JBaseFragment {
    /**
     * Argument key shared by the subclasses' newInstance and initData.
     */
    protected static final String KEY_SPECIAL_ID = "KEY_SPECIAL_ID";
    protected ViewStub mViewStub;
    protected ImageView mImageTop;
    protected Toolbar mToolbar;
    protected TabLayout mTabLayout;
    protected int mSpecialId;
    private DialogShare dialogShare;
    //专题内容
    protected Special mCurrentSpecial;
    //专题风格
    protected int mThemeStyle;
    protected ColumnTemplateStyleData mColumnTemplateStyleData;
    protected TextView mTxtTitle;
    protected TextView mTxtSummary;
    protected CollapsingToolbarLayout mCollToolbar;
    protected AppBarLayout mAppBarLayout;
    protected RelativeLayout mImageTopParent;
    /**
     * Null until the first offset callback, so that first callback always applies one full set of
     * title and icon colours.
     */
    private Boolean mTitleCollapsed;

    @Override
    protected void initEventAndData() {
        initBarView();
        setTitleToCollapsingToolbarLayout();
        initData();
        // Needed for onCreateOptionsMenu to be called, which adds the share item.
        setHasOptionsMenu(true);
    }

    /**
     * 初始化标题栏视图
     */
    protected void initBarView() {
        mImageTopParent = findViewById(R.id.iv_photo_parent);
        mImageTop = findViewById(R.id.iv_photo);
        mAppBarLayout = findViewById(R.id.app_bar_layout);
        mCollToolbar = findViewById(R.id.collapsing_toolbar);
        mToolbar = findViewById(R.id.tool_bar);
        mTabLayout = findViewById(R.id.fragment_tab);
        mCollToolbar.setExpandedTitleColor(getResources().getColor(R.color.black));
        // 设置标题栏文字居左
        mCollToolbar.setCollapsedTitleGravity(Gravity.LEFT);
        mTxtTitle = findViewById(R.id.txt_title);
        mTxtSummary = findViewById(R.id.txt_summary);
        // Only an AppCompatActivity host gets the toolbar as its action bar; otherwise
        // getActivityBar returns null and the home setup is skipped.
        setActivityBar(mToolbar);
        if (null != getActivityBar()) {
            getActivityBar().setDisplayShowHomeEnabled(true);
        }
        setTitleToCollapsingToolbarLayout();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Both titles start empty; the offset listener sets the special's title only once the
        // header is collapsed.
        mToolbar.setTitle("");
        mCollToolbar.setTitle("");
        mViewStub = findViewById(R.id.view_stub);
        // Layouts without a view_stub skip the subclass hook entirely, so its list views stay
        // unset.
        if (null != mViewStub) {
            initViewStub();
        }
    }

    private ActionBar getActivityBar() {
        if (getActivity() instanceof AppCompatActivity) {
            return ((AppCompatActivity) getActivity()).getSupportActionBar();
        }
        return null;
    }

    /**
     * 初始化Toolbar
     */
    private void setActivityBar(Toolbar toolbar) {
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
    }


    /**
     * 设置toolbar title  透明度
     */
    private void setTitleToCollapsingToolbarLayout() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (!isFragmentStateAvailable()) return;
                // 头图折叠到只剩标题栏高度时显示标题
                boolean collapsed = verticalOffset <= (144 - mImageTopParent.getHeight());
                // 只在折叠状态切换时设置：每次设置都会重新布局，而布局又会回调本监听
                if (mTitleCollapsed != null && mTitleCollapsed == collapsed) return;
                // Example: with a 600-pixel header parent the threshold is 144 - 600 = -456, so
                // offsets of -456 or below count as collapsed and 0, fully expanded, does not.
                mTitleCollapsed = collapsed;
                if (collapsed) {
                    // Before the special has loaded there is no title to show, so an empty one is
                    // set.
                    if (mCurrentSpecial != null) {
                        mCollToolbar.setTitle(mCurrentSpecial.getTitle());
                    } else {
                        mCollToolbar.setTitle("");
                    }
                    mCollToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
                    mCollToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.black));
                    mToolbar.setNavigationIcon(R.mipmap.tjbase_black_back);
                    // The share item is absent until the options menu is inflated, hence the null
                    // check in both branches.
                    MenuItem menuItem = mToolbar.getMenu().findItem(R.id.share);
                    if (menuItem != null) {
                        menuItem.setIcon(R.mipmap.tjbase_black_share);
                    }
                } else {
                    mToolbar.setNavigationIcon(R.mipmap.tjbase_white_back);
                    mCollToolbar.setTitle("");
                    MenuItem menuItem = mToolbar.getMenu().findItem(R.id.share);
                    if (menuItem != null) {
                        menuItem.setIcon(R.mipmap.tjbase_white_share);
                    }
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share click only opens the dialog; super's result is still returned for every item.
        if (item.getItemId() == R.id.share) {
            showShareDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showShareDialog() {
        // 专题数据未加载完成时无可分享内容
        if (mCurrentSpecial == null) {
            return;
        }
        // Created once and reused. The callbacks read mCurrentSpecial when they fire, so they see
        // the latest loaded special.
        if (dialogShare == null) {
            dialogShare = new DialogShare(getActivity(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        // Only the news-card custom menu is acted on; other values fall through
                        // without effect.
                        case NEWS_CARD:
                            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(getActivity(),
                                    new ShareCardBean(mCurrentSpecial.getShareTitle(), mCurrentSpecial.getShareSubTitle(), mCurrentSpecial.getPublishTime(), mCurrentSpecial.getShareImg(), mCurrentSpecial.getShareUrl()));
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
        dialogShare.showDialog(mCurrentSpecial.getShareTitle(), mCurrentSpecial.getShareSubTitle(), mCurrentSpecial.getShareImg(), mCurrentSpecial.getShareUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            // Results are forwarded to the share dialog's SSO handler, but only if the dialog was
            // ever created.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_special_template_layout;
    }

    /**
     * Called from initBarView after mTabLayout and the other bar views are assigned; subclasses
     * inflate their content from the stub here.
     */
    protected abstract void initViewStub();

    /**
     * Runs after the bar views are ready; subclasses read the id from the arguments and call
     * requestData.
     */
    protected abstract void initData();

    protected void requestData() {
        // The loading dialog shown here is dismissed in onFinished.
        showDialog("正在加载");
        try {
            Api.getSpecialContentById(mSpecialId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        // Any exception while parsing, filling the header or in the subclass's
                        // bindData ends here with a failure toast; the header may already be
                        // partly filled.
                        mCurrentSpecial = JsonParser.getNewsSpecialContentById(s);
                        TemplateStyle templateStyle = JsonParser.getTemplateTheme(s);
                        mThemeStyle = StyleType.typeTheme(templateStyle.getStyle());
                        // The response must hold a specialContentStyle object. If it does not, the
                        // exception is caught below, nothing is bound and the failure is shown.
                        mColumnTemplateStyleData = JsonParser.gson.fromJson(JsonParser.filterData(s).getJSONObject("specialContentStyle").toString(), ColumnTemplateStyleData.class);
                        // Header content is written only after all three values are parsed, so a
                        // parse failure leaves the header untouched.
                        GlideUtils.loadImage(mImageTop, mCurrentSpecial.getImgUrl());
                        //头部显示
                        if (TextUtils.isEmpty(mCurrentSpecial.getSummary())) {
                            mTxtSummary.setVisibility(View.GONE);
                        } else {
                            mTxtSummary.setVisibility(View.VISIBLE);
                            mTxtSummary.setText(mCurrentSpecial.getSummary());
                        }
                        mTxtTitle.setText(mCurrentSpecial.getTitle());
                        bindData();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastTools.showToast(mContext, "加载失败");
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    // Network errors only toast; a cancelled request shows nothing.
                    ToastTools.showToast(mContext, "加载失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // Runs after success, error and cancel alike, so the loading dialog never stays up.
                    dismissDialog();
                }
            });
        } catch (Throwable throwable) {
            // Exceptions thrown while starting the request are only logged, with no toast.
            throwable.printStackTrace();
        }
    }

    /**
     * Called only after a successful parse, with mCurrentSpecial, mThemeStyle and
     * mColumnTemplateStyleData already set; it is never called on failure.
     */
    protected abstract void bindData();
}
