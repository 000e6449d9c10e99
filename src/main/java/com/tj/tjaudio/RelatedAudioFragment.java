/*
 * Lists the audio items of one column in a refreshable vertical list, with the column's info card
 * and a total-count row above the items on the first page. Setup requests the column info first
 * and only then, from its onFinished, the first page; refresh resets the page and load-more
 * advances it, both through loadData. The column info and the latest page response are kept so the
 * share dialog and its news-card option can use the column title, intro, picture and share URL.
 * Tapping a related item opens the broadcast detail screen for that content.
 */
package com.tj.tjaudio;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjaudio.bean.AudioColumnPageData;
import com.tj.tjaudio.bean.AudioDetailRelatedBean;
import com.tj.tjaudio.bean.AudioTotalStageBean;
import com.tj.tjaudio.bean.FineByColumnIdBean;
import com.tj.tjaudio.bean.RelatedAudioBean;
import com.tj.tjaudio.binder.AudioTotalStageBinder;
import com.tj.tjaudio.binder.FineByColumnIdBinder;
import com.tj.tjaudio.binder.RelatedAudioBinder;
import com.tj.tjaudio.binder.RelatedAudioListener;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class RelatedAudioFragment extends JBaseFragment {
    private SmartRefreshView mRefreshLayout;

    /**
     * Paging state: refresh sets it to the first page and load-more advances it before loadData
     * reads it.
     */
    private Page page;

    private List<Object> mData;
    private BaseBinderAdapter baseBinderAdapter;
    private DialogShare dialogShare;

    /**
     * Overwritten by every page response, including a null parse result, which disables sharing
     * until the next good page.
     */
    private AudioColumnPageData audioColumnPageData;

    /**
     * Holds the column info card placed at the top of the first page; stays empty if that request
     * fails.
     */
    private List<FineByColumnIdBean> mByColumnIdData;
    private FineByColumnIdBean columnByColumnId;
    private int columnId;

    /**
     * columnId must be set before the fragment's setup runs, since setup requests data for that
     * column at once.
     */
    public static RelatedAudioFragment newInstance(int columnId) {
        RelatedAudioFragment fragment = new RelatedAudioFragment();
        fragment.setColumnId(columnId);
        return fragment;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_fragment_related_audio;
    }

    @Override
    protected void initEventAndData() {
        page = new Page();
        mRefreshLayout = findViewById(R.id.srv_refresh);
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(AudioDetailRelatedBean.class, new RelatedAudioBinder(new RelatedAudioListener() {
            @Override
            public void onClickRelatedAudioListener(AudioDetailRelatedBean detailRelatedBean) {
                // Builds a content reference of type AUDIO from the row's ids and source flag and
                // opens the broadcast detail screen with it.
                int id = detailRelatedBean.getId();
                int contentId = detailRelatedBean.getContentId();

                BaseContent baseContent = new BaseContent(id, contentId, TypeContent.AUDIO.value(), detailRelatedBean.getFromFlag());
                AudioBroadActivity.launchAudioBroadDetail(mContext,baseContent);
            }
        })).addItemBinder(FineByColumnIdBean.class, new FineByColumnIdBinder())
                .addItemBinder(AudioTotalStageBean.class,new AudioTotalStageBinder());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mRefreshLayout.setAdapter(baseBinderAdapter);
        // The loading indicator stays until the first page call finishes, which starts only after
        // the column info call has finished.
        mRefreshLayout.showLoading();
        loadFineByColumnId();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page so loadData rebuilds the header rows and replaces the
                // list.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page so loadData appends only the new items.
                page.nextPage();
                loadData();
            }
        });
    }

    /**
     * The list is created before the request so loadData always finds it, even if the column info
     * call fails.
     */
    private void loadFineByColumnId() {
        mByColumnIdData = new ArrayList<>();

        AudioApi.getColumnByColumnId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                columnByColumnId = AudioParse.getColumnByColumnId(result);
                mByColumnIdData.add(columnByColumnId);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs whatever the outcome, so the first page loads even if the column
                // info request failed.
                loadData();
            }
        });

    }

    /**
     * Builds a fresh list on each call. Page one holds the column card if loaded, a total row and
     * the items, and replaces the adapter content; later pages hold only new items and are
     * appended. Example: total 12 with 10 items gives [card, total 12, 10 rows], then the next
     * page's 2 items are added after them.
     */
    private void loadData() {
        mData = new ArrayList<>();

        AudioApi.getColumnHomePageData(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                audioColumnPageData = AudioParse.getAudioColumnPageData(result);
                if (audioColumnPageData == null) {
                    return;
                }
                List<RelatedAudioBean> relatedAudioBeanList = audioColumnPageData.getRelatedAudioBeanList();
                if (page.isFirstPage()) {
                    if (mByColumnIdData != null && mByColumnIdData.size() > 0 ){
                        mData.addAll(mByColumnIdData);
                    }
                    AudioTotalStageBean audioTotalStageBean = new AudioTotalStageBean(audioColumnPageData.getTotal());
                    mData.add(audioTotalStageBean);
                    List<AudioDetailRelatedBean> detailRelatedBeanList = toDetailRelatedBeans(relatedAudioBeanList);
                    mData.addAll(detailRelatedBeanList);
                    baseBinderAdapter.setList(mData);
                } else {
                    List<AudioDetailRelatedBean> detailRelatedBeanList = toDetailRelatedBeans(relatedAudioBeanList);
                    mData.addAll(detailRelatedBeanList);
                    baseBinderAdapter.addData(mData);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Hides the loader on error as well, before onFinished runs.
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows every outcome, so the loader is hidden and both refresh and
                // load-more states end even on failure or cancel.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    /**
     * Public entry so a hosting screen's share button can open this column's share dialog.
     */
    public void shareRelatedAudio() {
        initShare();
    }

    /**
     * Copies id, contentId, duration, image, play count, title and source flag into row beans. A
     * null list gives an empty list.
     */
    private List<AudioDetailRelatedBean> toDetailRelatedBeans(List<RelatedAudioBean> relatedAudioBeanList) {

        List<AudioDetailRelatedBean> detailRelatedBeanArrayList = new ArrayList<>();
        if (relatedAudioBeanList != null) {
            for (int i = 0; i < relatedAudioBeanList.size(); i++) {
                RelatedAudioBean relatedAudioBean = relatedAudioBeanList.get(i);
                AudioDetailRelatedBean audioDetailRelatedBean = new AudioDetailRelatedBean();
                int contentId = relatedAudioBean.getContentId();
                String duration = relatedAudioBean.getDuration();
                String imgUrl = relatedAudioBean.getImgUrl();
                int playCount = relatedAudioBean.getPlayCount();
                String title = relatedAudioBean.getTitle();
                audioDetailRelatedBean.setContentId(contentId);
                audioDetailRelatedBean.setDuration(duration);
                audioDetailRelatedBean.setImgUrl(imgUrl);
                audioDetailRelatedBean.setPlayCount(playCount);
                audioDetailRelatedBean.setTitle(title);
                audioDetailRelatedBean.setId(relatedAudioBean.getId());
                audioDetailRelatedBean.setFromFlag(relatedAudioBean.getFromFlag());
                detailRelatedBeanArrayList.add(audioDetailRelatedBean);
            }
        }
        return detailRelatedBeanArrayList;
    }

    /**
     * Creates the dialog once with a custom-menu callback; the plain dialog is shown only when
     * both the column info and a page response exist.
     */
    private void initShare() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(getActivity(), new ShareUtilCustomMeanCallBack() {

                @Override
                public void customMenu(ShareEnum shareBean) {
                    switch (shareBean) {
                        case NEWS_CARD:
                            //进入生成新闻卡片的界面

                            if (audioColumnPageData == null || columnByColumnId == null) {
                                return;
                            }

                            // The card gets the column title, intro, an empty third field, the
                            // column picture and the page share URL.
                            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, new ShareCardBean(columnByColumnId.getColumnTitle(), columnByColumnId.getIntro(),
                                    "", columnByColumnId.getColumnListPicUrl(), audioColumnPageData.getShareURL()));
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
        if (audioColumnPageData != null && columnByColumnId != null) {
            dialogShare.showDialog(columnByColumnId.getColumnTitle(), columnByColumnId.getIntro(), columnByColumnId.getColumnListPicUrl(), audioColumnPageData.getShareURL());
        }
    }

    /**
     * Passes activity results to the share dialog so a share flow returning through an activity
     * result can finish; nothing happens if sharing was never opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }

    }
}
