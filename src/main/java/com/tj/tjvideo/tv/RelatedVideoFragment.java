/*
 * Shows a column's featured album and its related videos in a two-column refreshable grid, and
 * lets the user share that column. Setup first requests the album. Only when that request
 * finishes, whatever its outcome, does it request the first page of videos, so the album can be
 * placed at the top. Pull-to-refresh and load-more both reuse loadData with the shared Page
 * cursor. The album bean and the latest parsed page data are kept in fields, and they later feed
 * the share dialog and the news card.
 */
package com.tj.tjvideo.tv;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.VideoColumnPageData;
import com.tj.tjvideo.bean.VideoTotalStageBean;
import com.tj.tjvideo.binders.FineByColumnIdBean;
import com.tj.tjvideo.binders.FineByColumnIdBinder;
import com.tj.tjvideo.binders.RelatedVideoBean;
import com.tj.tjvideo.binders.RelatedVideoBinder;
import com.tj.tjvideo.binders.VideoTotalStageBinder;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 类的介绍:相关视频fragment
 */
public class RelatedVideoFragment extends JBaseFragment {

    /**
     * Column whose album and videos are requested. It is set only through setColumnId, which
     * newInstance calls right after construction.
     */
    private int columnId;

    /**
     * Paging cursor shared by refresh, load-more and loadData. Refresh rewinds it to the first
     * page and load-more advances it, each before the request is sent.
     */
    private Page page;
    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter baseBinderAdapter;
    /**
     * Items built by the latest loadData call. It is recreated on every call, so on later pages it
     * holds only that page's videos.
     */
    private List<Object> mData;
    /**
     * Holds the album header to insert on the first page. It stays empty when the album request
     * did not succeed.
     */
    private List<FineByColumnIdBean> mByColumnIdData;
    /**
     * Latest parsed page response. Its share URL, together with the album's title, intro and
     * picture, is what sharing needs, so sharing does nothing until both fields are set.
     */
    private VideoColumnPageData videoColumnPageData;
    private FineByColumnIdBean columnByColumnId;

    public static RelatedVideoFragment newInstance(int columnId) {
        RelatedVideoFragment relatedVideoFragment = new RelatedVideoFragment();
        relatedVideoFragment.setColumnId(columnId);
        return relatedVideoFragment;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_fragment_related_video;
    }

    @Override
    protected void initEventAndData() {
        page = new Page();
        mRefreshLayout = findViewById(R.id.srv_refresh);
        baseBinderAdapter = new BaseBinderAdapter();

        baseBinderAdapter.addItemBinder(RelatedVideoBean.class, new RelatedVideoBinder())
                .addItemBinder(FineByColumnIdBean.class, new FineByColumnIdBinder())
                .addItemBinder(VideoTotalStageBean.class, new VideoTotalStageBinder());

        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // Album and total-count rows span both columns while each related video takes one cell, so
        // videos sit two per row under full-width header rows.
        baseBinderAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                Object data = baseBinderAdapter.getData().get(position);
                if (!(data instanceof FineByColumnIdBean) && !(data instanceof VideoTotalStageBean)) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });


        mRefreshLayout.setLayoutManager(manager);

        mRefreshLayout.setAdapter(baseBinderAdapter);
        mRefreshLayout.showLoading();
        // Starts the load chain: the album request triggers the first video page load from its
        // onFinished callback.
        loadFineByColumnId();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });

    }

    /**
     * 获取精选专辑
     */
    private void loadFineByColumnId() {
        // Reset before the request so a repeated call does not stack album headers.
        mByColumnIdData = new ArrayList<>();
        VideoApi.getColumnByColumnId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                columnByColumnId = VideoParse.getColumnByColumnId(result);
                mByColumnIdData.add(columnByColumnId);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Runs after success, error or cancellation, so the video list is still loaded when
            // the album could not be fetched.
            @Override
            public void onFinished() {
                loadData();
            }
        });
    }

    private void loadData() {
        mData = new ArrayList<>();
        VideoApi.getColumnHomePageData(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                videoColumnPageData = VideoParse.getVideoColumnPageData(result);
                // An unparseable response leaves the list unchanged. onFinished still hides the
                // loading view and stops the refresh.
                if (videoColumnPageData == null) {
                    return;
                }
                List<RelatedVideoBean> relatedVideoBeans = videoColumnPageData.getRelatedVideoBeans();
                // The first page replaces everything, in this order: the album header if present,
                // then a total-count row, then the videos. For example, one album and 10 videos
                // give 12 items.
                if (page.isFirstPage()) {
                    if (mByColumnIdData != null && mByColumnIdData.size() > 0) {
                        mData.addAll(mByColumnIdData);
                    }
                    VideoTotalStageBean videoTotalStageBean = new VideoTotalStageBean(videoColumnPageData.getTotal());
                    mData.add(videoTotalStageBean);
                    mData.addAll(relatedVideoBeans);
                    baseBinderAdapter.setList(mData);
                } else {
                    mData.addAll(relatedVideoBeans);
                    // Later pages append only the new videos, because mData was recreated at the
                    // start of this call.
                    baseBinderAdapter.addData(mData);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Ends both the refresh and the load-more animations, whichever of them triggered
                // this load.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();

            }
        });
    }


    private DialogShare dialogShare;

    /**
     * Entry point for the host screen: it builds the dialog if needed and shows it once data is
     * ready.
     */
    public void shareRelatedVideo() {
        initShare();

    }

    private void initShare() {
        if (dialogShare == null) {
            // The dialog is created once and reused. Its callbacks read the fields at click time,
            // so they see the most recently loaded data.
            dialogShare = new DialogShare(getActivity(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD:
                            if (videoColumnPageData != null && columnByColumnId != null) {

                                // The news card gets the title, the intro, an empty third value,
                                // the picture and the share URL. It is launched only when both the
                                // album and the page data are loaded.
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, new ShareCardBean(
                                        columnByColumnId.getColumnTitle(),
                                        columnByColumnId.getIntro(),
                                        "",
                                        columnByColumnId.getColumnListPicUrl(),
                                        videoColumnPageData.getShareURL()
                                ));

                            }
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
                    // Each share outcome reports back to the user with a short toast.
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
        // Without loaded data the dialog is built but not shown, so tapping share does nothing
        // visible.
        if (videoColumnPageData == null || columnByColumnId == null) {
            return;
        }
        dialogShare.showDialog(columnByColumnId.getColumnTitle(), columnByColumnId.getIntro(), columnByColumnId.getColumnListPicUrl(), videoColumnPageData.getShareURL());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            // Hands activity results to the dialog's handler. Nothing is forwarded until the first
            // share creates the dialog.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
