/*
 * Shows one news column as a paged, pull-to-refresh list of mixed item types, driven by the paging
 * base class through the hooks overridden here. getRequestBodyMap and getRequestServerUrl describe
 * the request. getCommonResultBody turns each JSON response into RainbowBean rows, prepending
 * cover, icon bar and recommend rows on page 0. getItemViewType, onCreateViewHolder and
 * onBindViewHolder then pick and fill a holder for each position of voList. In the new secondary
 * model, initView first fetches the child columns and reloads only afterwards, so page 0 can show
 * them as an icon bar; after the first list load a video helper is set up that floats the playing
 * video into a small window when its row scrolls away.
 */
package com.melrelor.sanyadailys.ui.news;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.bean.Column;
import com.melrelor.sanyadailys.bean.ColumnBean;
import com.melrelor.sanyadailys.bean.ColumnTemplateStyleData;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.customview.ClassicsHeaderByHome;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.pagingList.PagingRefreshHeader;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowAlertsBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowColumnCoverBean;
import com.tj.tjbase.rainbow.bean.RainbowIconLinkBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowMediaRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowRecentLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowSecondaryCoverBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.NewsIconLinkHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowAlertsViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowColumnCoverViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowRecentLiveViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowSecondaryCoverViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjmediasub.NewsListMediaRecommendHolder;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class NewsRainbowPagingListFragment extends PagingListRefreshListFragment {


    /**
     * Column whose data is requested; it is sent as the "column" parameter, used as the parent id
     * when loading child columns, and stored in the secondary cover row.
     */
    private int columnId;

    /**  图片栏目 */
    private String mColumnCover;
    /**
     * Link handed to the secondary cover row on page 0; only the ColumnBean factory sets it.
     */
    private String mColumnLink;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }
    /**
     * Backing list for every displayed position; getItemCount, onCreateViewHolder and
     * onBindViewHolder all index into it, so it must hold exactly the rows currently shown.
     */
    private List<RainbowBean> voList = new ArrayList<>();

    //是否是图片栏目（无列表封面）
    private boolean isNoListCover = false;

    public void setColumnCover(String mColumnCover) {
        this.mColumnCover = mColumnCover;
    }

    /**
     * When true, initView paints the root view white and onCreateViewHolder asks the factory for
     * its no-list-cover holder variants for ordinary news rows.
     */
    public void setNoListCover(boolean noListCover) {
        isNoListCover = noListCover;
    }

    //是否是新样式二级栏目
    private boolean isNewSecondaryModel = false;

    /**
     * Chooses the flow in initView (load child columns first) and which of the two cover rows
     * getCommonResultBody builds when a cover image is set.
     */
    public void setNewSecondaryModel(boolean newSecondaryModel) {
        isNewSecondaryModel = newSecondaryModel;
    }

    public void setColumnLink(String columnLink) {
        mColumnLink = columnLink;
    }
    /**
     * Child columns filled by loadColumnChannelData; when non-empty, page 0 gets an icon bar row
     * built from them.
     */
    private List<Column> mSecondaryColumnList = new ArrayList<>();//二级频道数据
    /**  栏目是否支持按日期展示 */
    private boolean isSecondarySupportDate = false;

    /**
     * Passed on to ColumnDetailActivity when an icon in the icon bar is tapped, so child columns
     * inherit this column's date support.
     */
    public void setSecondarySupportDate(boolean secondarySupportDate) {
        isSecondarySupportDate = secondarySupportDate;
    }

    /**
     * Only the value 1 enables the custom refresh header in getPagingRefreshHeader; the default 0
     * leaves it off.
     */
    private int useSelfHeader;//是否使用自定义头部
    public void setUseSelfHeader(int useSelfHeader) {
        this.useSelfHeader = useSelfHeader;
    }

    /**
     * Builds a fragment from a column description; timeControlShow equal to 1 turns on date
     * support, and newSecondaryModel decides whether child columns are loaded before the list.
     */
    public static NewsRainbowPagingListFragment newInstance(ColumnBean bean, boolean newSecondaryModel){
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(bean.getColumnId());
        fragment.setColumnCover(bean.getImageUrl());
        fragment.setColumnLink(bean.getUrl());
        fragment.setNewSecondaryModel(newSecondaryModel);
        fragment.setSecondarySupportDate(bean.getTimeControlShow() == 1);
        return fragment;
    }
    /**
     * Minimal factory with no cover, link, secondary model or date support, so getCommonResultBody
     * adds no cover rows.
     */
    public static NewsRainbowPagingListFragment newInstance(int columnId){
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(columnId);
        return fragment;
    }

    public static NewsRainbowPagingListFragment newInstance(int columnId,int useSelfHeader){
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(columnId);
        fragment.setUseSelfHeader(useSelfHeader);
        return fragment;
    }

    @Override
    protected void initView() {
        if (isNoListCover) findViewById(R.id.fragment_root_view).setBackgroundColor(getContext().getResources().getColor(R.color.white));
        // The observer is bound to the activity's lifecycle rather than the fragment's, which is
        // why onDestroy removes it explicitly.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE,MediaSubMessageEvent.class).observe(getActivity(),mMediaObserver);
        // The secondary model defers reloadData until the child-column request ends, so the icon
        // bar data is present when page 0 is parsed; showLoading covers that wait.
        if (isNewSecondaryModel){//二级栏目
            if (pagingListWrap!=null){
                pagingListWrap.showLoading();
            }
            loadColumnChannelData();//加载二级栏目
        }else {//其他类型栏目
            reloadData();//直接刷新数据
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A floating small window is returned to its row before release, then every GSY player is
        // stopped so nothing keeps playing while the fragment is paused.
        if (smallVideoHelper!=null) {
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        // Needed because the observer was registered with the activity as owner and would
        // otherwise keep firing after this fragment is gone.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE,MediaSubMessageEvent.class).removeObserver(mMediaObserver);
        super.onDestroy();
    }

    /**
     * 加载当前栏目下的某一天的数据
     * */
    private String mSecondarySelectDate;
    /**
     * Stores a date filter that getRequestBodyMap sends as selectDate; when the fragment is not
     * yet added, the value is only kept and applies to the next request made.
     */
    public void searchContentByDate(String selectDate){
        mSecondarySelectDate = selectDate;
        if (isAdded()) reloadData();
    }

    /*** 视频播放---开始 */

    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    private void initListSmallVideo() {
        //小窗口
        BaseVideoPlayer gsyVideoPlayer = new BaseVideoPlayer(getActivity());
        // One player instance is shared by the helper for all rows; this setup runs only once,
        // from notifyLoadListEnd.
        smallVideoHelper = new GSYVideoHelper(getActivity(), gsyVideoPlayer);
        //配置
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        // Runs when the small window is closed: if the player still belongs to a
                        // row tagged by RainbowViewHolder191 and that row is outside the visible
                        // range, the player is released and the whole list rebound.
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            //不小于0说明有播放,//对应的播放列表TAG
                            if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                                //当前播放的位置
                                int position = smallVideoHelper.getPlayPosition();
                                //不可视的是时候
                                if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                    //释放掉视频
                                    smallVideoHelper.releaseVideoPlayer();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // Clearing existing listeners first leaves this one as the only writer of firstVisibleItem
        // and lastVisibleItem.
        getRecyclerView().clearOnScrollListeners();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes a LinearLayoutManager; the two bounds are also read by
                // onQuitSmallWidget.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    //不小于0说明有播放,//对应的播放列表TAG
                    if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                        //当前播放的位置
                        int position = smallVideoHelper.getPlayPosition();
                        // Outside the visible range the video shrinks to a small window unless it
                        // is already small or full screen; back in range, a small window returns
                        // to its row.
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            //滑出可见区域时，既不是小窗也不是全屏则切换为小窗
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                //小窗口比例
                                int size = CommonUtil.getScreenWidth(mContext) / 2;//屏幕宽度一半
                                // A 16:9 window half the screen wide: on a 1080 px wide screen
                                // size is 540 and rh is 540 * 9 / 16 = 303 after integer division.
                                int rh = size * 9 / 16;
                                smallVideoHelper.showSmallVideo(new Point(size, rh), true, true);
                            }
                        } else {
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        }
                    }

                }
            }
        });

        // Gives the adapter the same helper and builder so onBindViewHolder can hand them on to
        // each BaseRainbowViewHolder.
        if (adapter!=null && adapter instanceof BaseRainbowPagingListAdapter){
            ((BaseRainbowPagingListAdapter)adapter).setVideoHelper(smallVideoHelper,gsySmallVideoHelperBuilder);
        }
    }

    /**
     * Visible range updated in onScrolled; both stay 0 until the first scroll callback.
     */
    int firstVisibleItem, lastVisibleItem;

    /*** 视频播放---结束 */

    @Override
    public int getItemCount() {
        return voList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Holders are made non-recyclable; together with getItemViewType returning the position,
        // each row keeps its own holder instance.
        if (viewHolder !=null) viewHolder.setIsRecyclable(false);
        // Rainbow holders get the adapter, the shared video helper and the bean; the other
        // branches serve holder types with their own setters, and each checks the bean type before
        // casting, so a mismatched bean leaves the holder unbound.
        if (viewHolder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) viewHolder).setAdapter(adapter);
            if (adapter instanceof BaseRainbowPagingListAdapter){
                ((BaseRainbowViewHolder) viewHolder).setSmallVideoHelper(((BaseRainbowPagingListAdapter) adapter).getSmallVideoHelper());
                ((BaseRainbowViewHolder) viewHolder).setGsySmallVideoHelperBuilder(((BaseRainbowPagingListAdapter) adapter).getGsySmallVideoHelperBuilder());
            }
            ((BaseRainbowViewHolder) viewHolder).setItemData(voList.get(i));
        }else if(viewHolder instanceof  NewsListMediaRecommendHolder){
            if (voList.get(i) instanceof  RainbowMediaRecommendBean){
                RainbowMediaRecommendBean mediaRecommendBean = (RainbowMediaRecommendBean)voList.get(i);
                // Keeps the most recently bound media recommend holder so mMediaObserver can push
                // subscription changes into it.
                newsListMediaRecommendHolder = (NewsListMediaRecommendHolder)viewHolder;
                newsListMediaRecommendHolder.setMediaData(mediaRecommendBean.getMediaBeanList(), new MyOnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap while logged out opens the login screen; otherwise the
                        // subscription request runs and, when its callback reports true, the new
                        // state is written into the bean and the holder refreshed.
                        if (!User.getInstance().isLogined()){
                            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                        }else{
                            MediaSubHandler.isSubscribe(((MediaBean) mediaRecommendBean.getMediaBeanList().get(position)).getId(), new CallbackInterfaceMediaSub() {
                                @Override
                                public void onComplete(boolean isSubscribed, int subscribeState) {
                                    if (isSubscribed){//状态改变
                                        ((MediaBean) mediaRecommendBean.getMediaBeanList().get(position)).setIsSubscribe(subscribeState);
                                        ((NewsListMediaRecommendHolder) viewHolder).notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }else if(viewHolder instanceof  NewsIconLinkHolder){
            if (voList.get(i) instanceof  RainbowIconLinkBean){ //icon 栏目
                RainbowIconLinkBean bean = (RainbowIconLinkBean)voList.get(i);
                NewsIconLinkHolder holder = (NewsIconLinkHolder)viewHolder;
                holder.setIconListData(getContext(), bean.getSecondaryColumnList());
                holder.setOnIconHolderClickListener(new NewsIconLinkHolder.OnIconHolderClickListener() {
                    @Override
                    public void onHolderClick(RainbowIconLinkBean.SecondaryIconBean bean) {
                        // Opens the tapped child column, carrying this column's date support flag.
                        ColumnDetailActivity.launchColumnDetailActivity(getContext(),bean.getColumnId(),bean.getColumnName(),isSecondarySupportDate);
                    }
                });
            }
        }else if(viewHolder instanceof  RainbowRecentLiveViewHolder){
            if (voList.get(i) instanceof  RainbowRecentLiveBean){//直播预告
                RainbowRecentLiveBean bean = (RainbowRecentLiveBean)voList.get(i);
                RainbowRecentLiveViewHolder holder = (RainbowRecentLiveViewHolder)viewHolder;
                holder.setRecentLiveListData(getContext(), bean);
            }
        }else if(viewHolder instanceof  RainbowAlertsViewHolder){
            if (voList.get(i) instanceof  RainbowAlertsBean){//最新稿件
                RainbowAlertsBean bean = (RainbowAlertsBean)voList.get(i);
                RainbowAlertsViewHolder holder = (RainbowAlertsViewHolder)viewHolder;
                holder.setContent(getContext(), bean);
            }
        }else if(viewHolder instanceof  RainbowColumnCoverViewHolder){
            if (voList.get(i) instanceof  RainbowColumnCoverBean){//顶部封面
                RainbowColumnCoverBean bean = (RainbowColumnCoverBean)voList.get(i);
                RainbowColumnCoverViewHolder holder = (RainbowColumnCoverViewHolder)viewHolder;
                holder.setContent(bean);
            }
        }else if(viewHolder instanceof  RainbowSecondaryCoverViewHolder){
            if (voList.get(i) instanceof  RainbowSecondaryCoverBean){//二级栏目：顶部封面
                RainbowSecondaryCoverBean bean = (RainbowSecondaryCoverBean)voList.get(i);
                RainbowSecondaryCoverViewHolder holder = (RainbowSecondaryCoverViewHolder)viewHolder;
                holder.setContent(bean);
            }
        }
    }

    /**
     *  媒体推荐界面
     * */
    private NewsListMediaRecommendHolder newsListMediaRecommendHolder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Here i is a position, not a type id, because getItemViewType returns the position; the
        // item type string of the bean at that position picks the holder.
        if (voList.get(i).getItemType().equals(RainbowItemType.MEDIA_RECOMMEND.getType())){//媒体推荐
            return TJMediaSubProviderImplWrap.getInstance().getNewsListMediaRecommendHolder(LayoutInflater.from(mContext), viewGroup);

        }else if (voList.get(i).getItemType().equals(RainbowItemType.ICON_LINK.getType())){//icon bar 栏目
            return NewsIconLinkHolder.newInstance(viewGroup);
        }else if (voList.get(i).getItemType().equals(RainbowItemType.RECENT_LIVE.getType())){//直播预告
            return RainbowRecentLiveViewHolder.newInstance(viewGroup);
        }else if (voList.get(i).getItemType().equals(RainbowItemType.NEWS_ALERTS.getType())){//最新稿件
            return RainbowAlertsViewHolder.newInstance(viewGroup);
        }else if (voList.get(i).getItemType().equals(RainbowItemType.COLUMN_COVER.getType())){//顶部封面
            return RainbowColumnCoverViewHolder.newInstance(viewGroup);
        }else if (voList.get(i).getItemType().equals(RainbowItemType.SECONDARY_COLUMN_COVER.getType())){//二级栏目：顶部封面
            return RainbowSecondaryCoverViewHolder.newInstance(viewGroup);
        }else {//其他类型的栏目布局
            // All remaining item types are built by RainbowContentTypeFactory from the bean's
            // content type and item type; isNoListCover selects its no-cover variant.
            if (isNoListCover) {
               return RainbowContentTypeFactory.getNoListCoverViewHolder(viewGroup,voList.get(i).getTypeContent(),voList.get(i).getItemType());
            }
            else{
                //各个新闻类型
               return RainbowContentTypeFactory.getViewHolder(viewGroup,voList.get(i).getTypeContent(),voList.get(i).getItemType());
            }
        }
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        // Request parameters: column id, publish flag, five focus images, member id only when
        // logged in, the node code and an optional date.
        Map<String, String> params = new HashMap<>();
        params.put("column", "" + columnId);
        params.put("publishFlag", "1");
        params.put("focusNo", "5");//焦点图条数
        if(User.getInstance().isLogined()){
            params.put("memberId", User.getInstance().getUserId() + "");
        }
        params.put("nodeCode",TJBase.getInstance().getNodeCode());

        /**  按日期筛选 */
        if (!TextUtils.isEmpty(mSecondarySelectDate)) params.put("selectDate",mSecondarySelectDate);

        return params;
    }

    @Override
    public String getRequestServerUrl() {
        // Host taken from TJBase with the fixed getColumnHomePageData path appended.
        String url = TJBase.getInstance().getHost() + "getColumnHomePageData";
        return url;
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String json) {
        // These extra rows are built only for page 0; on later pages all four locals stay null and
        // nothing is prepended.
        RainbowBean columnCoverBean = null;//非二级栏目顶部封面
        RainbowBean secondaryColumnCoverBean = null;//二级栏目顶部封面
        RainbowBean topBean = null;//栏目推荐
        RainbowBean iconBarBean = null;//icon栏目
        if(getPageNo() ==0){//第一页需要增加顶部封面和顶部推荐
            //非二级栏目顶部封面
            if (!TextUtils.isEmpty(mColumnCover) && !isNewSecondaryModel){//第一页 顶部带有顶部封面的栏目
                columnCoverBean = new RainbowColumnCoverBean(0, 0, 0, 0);
                ((RainbowColumnCoverBean)columnCoverBean).setColumnCover(mColumnCover);
            }
            //二级栏目顶部封面
            if (!TextUtils.isEmpty(mColumnCover) && isNewSecondaryModel){
                secondaryColumnCoverBean = new RainbowSecondaryCoverBean(0, 0, 0, 0);
                ((RainbowSecondaryCoverBean)secondaryColumnCoverBean).setColumnCover(mColumnCover);
                ((RainbowSecondaryCoverBean)secondaryColumnCoverBean).setColumnId(columnId);
                ((RainbowSecondaryCoverBean)secondaryColumnCoverBean).setColumnLink(mColumnLink);
            }


            // The icon bar appears only if loadColumnChannelData filled mSecondaryColumnList
            // before this page was parsed.
            if (mSecondaryColumnList!=null && mSecondaryColumnList.size() >0){//有icon栏目数据
                iconBarBean = new RainbowIconLinkBean(0, 0, 0, 0);
                ((RainbowIconLinkBean)iconBarBean).setSecondaryColumnList(JsonParser.getSecondaryIconLinkBean(mSecondaryColumnList));
            }
            List<RainbowBean> topVos = JsonParser.getColumnHomePageRainbowDataForTop(json);
            ColumnTemplateStyleData styleData = null;
            // A missing or malformed templateStyle leaves styleData null, which drops the
            // recommend block instead of failing the page.
            try { styleData = JsonParser.gson.fromJson(JsonParser.filterData(json).getJSONObject("templateStyle").toString(),ColumnTemplateStyleData.class);
            } catch (Exception e) { e.printStackTrace(); }
            // The recommend block needs both parsed top items and a template style that asks for
            // recommendations.
            if (topVos != null && topVos.size() > 0 && styleData!= null && styleData.isIsDisplayRecommended()) {//顶部推荐
                topBean = new RainbowRecommendBean(0, 0, 0, 0, styleData.getRecommend());
                ((RainbowRecommendBean)topBean).setRecommendList(topVos);
            }
        }
        Result result = JsonParser.getResult(json);
        int totalNum = JsonParser.getColumnRainbowListDataTotalNum(json);//总条数
        boolean isRadioBroadcast = JsonParser.getColumnRainbowIsRadioBroadcast(json);

        List<RainbowBean> list = new ArrayList<>();//每页的内容
        //1、赋值给列表数据
        List<RainbowBean> tempVos = JsonParser.getColumnRainbowData(json,isRadioBroadcast);
        // Row order on page 0 is cover, secondary cover, icon bar, recommend, then the page's
        // content items.
        if (columnCoverBean!=null) list.add(columnCoverBean);//栏目顶部封面
        if (secondaryColumnCoverBean!=null) list.add(secondaryColumnCoverBean);//二级栏目顶部封面
        if (iconBarBean!=null) list.add(iconBarBean);//icon栏目
        if (topBean!=null) list.add(topBean);//顶部推荐
        // A zero total is replaced by the number of extra rows added so far, before content is
        // appended; e.g. page 0 with a cover and an icon bar and a total of 0 reports a total of
        // 2.
        if (totalNum == 0 ) totalNum = list.size();
        if (tempVos !=null )list.addAll(tempVos);
        //2、赋值给适配器数据
        CommonResultBody<CommomResultList> body = new CommonResultBody<CommomResultList>();
        // The success flag and message come from the parsed Result and are turned into strings for
        // the base class.
        body.setSuc(result.getSuc()+"");
        body.setMessage(result.getMsg());
        CommomResultList resultList = new CommomResultList();
        resultList.setList(list);
        resultList.setTotal(totalNum+"");
        body.setData(resultList);
        return body;
    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface) {
        // Created once and reused; initListSmallVideo and onBindViewHolder rely on it being a
        // BaseRainbowPagingListAdapter.
        if(adapter == null){
            adapter = new BaseRainbowPagingListAdapter(pagingListViewInterface);
        }
        return adapter;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder can look up voList by the
        // value it receives.
        return position;
    }

    /**
     * useSelfHeader 为 1 且使用自定义主题并配置了下拉图片时，使用自定义头部
     */
    @Override
    public PagingRefreshHeader getPagingRefreshHeader() {
        // The custom header needs all three conditions: useSelfHeader equal to 1, a custom theme
        // and a non-empty pull picture URL; otherwise null is returned.
        boolean customTheme = AppThemeManager.getInstance().isCustomTheme();
        AppThemeBean bean = AppThemeManager.getInstance().getAppTheme();
        if (useSelfHeader == 1 && customTheme && !TextUtils.isEmpty(bean.getPullPictureUrl()) ){
            PagingRefreshHeader header = new PagingRefreshHeader(new ClassicsHeaderByHome(mContext));
            header.setHeaderHeight(200);
            header.setHeaderMaxDragRate(1f);
            header.setHeaderTriggerRate(0.8f);
            return header;
        }
        return null;
    }

    private Observer<MediaSubMessageEvent> mMediaObserver = new Observer<MediaSubMessageEvent>() {
        @Override
        public void onChanged(MediaSubMessageEvent mediaSubMessageEvent) {
            // Events with subId 0 are ignored; others update the subscription state in the last
            // bound media recommend holder's list adapter, if one exists.
            if (mediaSubMessageEvent!=null && mediaSubMessageEvent.getSubId()!= 0){
                if (newsListMediaRecommendHolder!=null && newsListMediaRecommendHolder.getMediaRecommendListAdapter()!=null){
                    newsListMediaRecommendHolder.getMediaRecommendListAdapter().notifyDataSub(mediaSubMessageEvent.getSubId(),mediaSubMessageEvent.getSubState());
                }
            }
        }
    };

    /*** 以下是二级栏目所需数据 */
    /**
     * 加载二级栏目的
     */
    private void loadColumnChannelData(){
        // Fetches the child columns of this column for the node code; a failed parse or an empty
        // list leaves mSecondaryColumnList unchanged.
        Api.listChannelByParentId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    List<Column> list = JsonParser.listChannelByParentId(s, ConfigKeep.getNodeCode());
                    if (list!=null && list.size()>0){
                        mSecondaryColumnList.clear();
                        mSecondaryColumnList.addAll(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // On error the list still loads, only without an icon bar.
                reloadData();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                // onFinished ends the request after onSuccess has run, so reloadData sees the
                // filled child-column list.
                reloadData();
            }
        });
    }

    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();
        //加载完成后，视频播放功能也完成初始化
        if (getRecyclerView()!=null && smallVideoHelper == null && mContext!=null){
            initListSmallVideo();
        }
    }
}
