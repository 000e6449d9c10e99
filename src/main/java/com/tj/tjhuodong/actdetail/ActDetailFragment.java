/*
 * Shows one apply-form entry: its title, author nickname, vote count and a list built from its
 * custom fields. `newInstance` packs the id, theme flag and bean into arguments, and `onCreate`
 * unpacks them. `initEventAndData` binds the views, and `initView` sets up the list adapter and a
 * video helper shared with its rows, then calls `loadData`. `loadData` fetches the detail again by
 * id; on success it fills the header and `setWidget` turns the custom fields into rows for the
 * adapter. The player is released on pause and on destroy.
 */
package com.tj.tjhuodong.actdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.bean.ContentDetailBean;
import com.tj.tjhuodong.bean.CustomeItem;
import com.tj.tjhuodong.bean.CustomeItemFile;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ActDetailFragment extends JBaseFragment {
    /**
     * These keys tie `newInstance` to `onCreate`; a change to one must be made to both.
     */
    private static final String  APPLY_FORM_ID      = "apply_form_id";
    private static final String CONTENT_IS_RED      = "content_is_red";
    private static final String CONTENT_DETAIL_BEAN = "content_detail_bean";
    private static final String TYPE_IS_VOTE        = "type_is_vote";

    private TextView   tvDetailTitle;
    private TextView   tvDetailName;
    private TextView   tvDetailDate;
    private TextView   tvVoteNum;
    private RecyclerView rvList;

    /**
     * These flags make sure each section header is added only once to the list setWidget builds.
     */
    private boolean isSectionSelection = false;
    private boolean isSectionintro     = false;

    /**
     * This is null when the adapter is built in `initView`; `setWidget` later creates the list and
     * hands it over.
     */
    private List<ActDetailMultipleItem> mListData;

    private int                 applyFormId;
    /**
     * The bean from the arguments is never drawn by itself; only the one fetched in `loadData`
     * reaches the views.
     */
    private ContentDetailBean   huodongJoinlistItemDetail;

    private boolean isRedTheme;//是否是红色主题，根据前页面判断哪个主题
    private ActDetailRvAdapter   mActDetailRvAdapter;
    /**
     * Created in `initView` and shared with the adapter so rows can play video; `resetListPlayer`
     * releases it.
     */
    GSYVideoHelper smallVideoHelper ;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public ActDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param applyFormId
     * @param isRed
     * @param contentDetailBean
     *
     * @return A new instance of fragment ActDetailFragment.
     */
    public static ActDetailFragment newInstance(int applyFormId, boolean isRed, ContentDetailBean contentDetailBean) {
        ActDetailFragment fragment = new ActDetailFragment();
        Bundle args = new Bundle();
        args.putInt(APPLY_FORM_ID, applyFormId);
        args.putBoolean(CONTENT_IS_RED, isRed);
        args.putSerializable(CONTENT_DETAIL_BEAN,contentDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, and an `applyFormId` of 0 makes
        // `loadData` skip the fetch.
        if (getArguments() != null) {
            applyFormId  = getArguments().getInt(APPLY_FORM_ID);
            isRedTheme = getArguments().getBoolean(CONTENT_IS_RED);
            huodongJoinlistItemDetail = (ContentDetailBean) getArguments().getSerializable(CONTENT_DETAIL_BEAN);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_fragment_act_detail;
    }

    @Override
    protected void initEventAndData() {
        rvList = findViewById(R.id.rl_list);
        tvDetailTitle =  findViewById(R.id.tv_detail_title);
        tvDetailName = findViewById(R.id.tv_detail_name);
        tvDetailDate = findViewById(R.id.tv_detail_date);
        tvVoteNum = findViewById(R.id.tv_vote_num);

        // The views must be bound first, because the callback that `initView` starts writes into
        // them.
        initView();
    }

    private void initView() {
        mActDetailRvAdapter = new ActDetailRvAdapter(mListData);
        mActDetailRvAdapter.setRedTheme(isRedTheme);
        // One span, together with a lookup that always returns 1, lays the rows out as a single
        // full-width column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);

        mActDetailRvAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return 1;
            }
        });
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mActDetailRvAdapter);

        // The helper plays in a `BaseVideoPlayer`. The builder hides the action bar and status
        // bar, locks full screen to landscape, goes full screen by video size without animation
        // and does not cache while playing.
        smallVideoHelper = new GSYVideoHelper(getActivity(),new BaseVideoPlayer(getActivity()));
        //配置
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // `onPrepared` only logs the video length and the play position.
                        Debuger.printfLog("Duration " + smallVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // 设置
        mActDetailRvAdapter.setVideoHelper(smallVideoHelper,gsySmallVideoHelperBuilder);

        loadData();
    }
    private void loadData() {
        // An id of 0 means nothing to fetch, so the header and list stay empty.
        if (applyFormId != 0){
            HuodongApi.getApplyFormDetail(applyFormId,new Callback.CommonCallback<String>(){

                @Override
                public void onSuccess(String result) {
                    if (result == null) {
                        return;
                    }
                    // This replaces the bean from the arguments; if parsing returns null, the
                    // views keep what they showed.
                    huodongJoinlistItemDetail = HuodongJsonParser.getHuodongJoinlistItemDetail(result);
                    if (huodongJoinlistItemDetail != null) {
                        String detailName = huodongJoinlistItemDetail.getMemberNickName();
                        tvDetailName.setText(detailName);
                        String detailTitle = huodongJoinlistItemDetail.getTitle();
                        tvDetailTitle.setText(detailTitle);
                        int voteNum = huodongJoinlistItemDetail.getTopTimes();
                        // For example, a `topTimes` of 12 shows "12票".
                        tvVoteNum.setText(voteNum + "票");
                        setWidget();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Rebuilds the rows from scratch on each call, and resets both header flags so each section
     * title appears at most once per build.
     */
    private void setWidget() {
        mListData = new ArrayList<>();
        isSectionSelection = false;
        isSectionintro = false;
        List<CustomeItem> customArrayList = huodongJoinlistItemDetail.getCustom();
        if(customArrayList !=null && customArrayList.size()>0){

            for (int i = 0; i < customArrayList.size(); i++) {
                CustomeItem customeItem = customArrayList.get(i);
                int customeItemType= customeItem.getCustomType();
                Object itemValue = customeItem.getValue();
                String displayName = customeItem.getDisplayName();
                // Custom type 5 is a file field. A `fileType` of 0 is skipped with no header, and
                // any other value adds the "评选作品" header once, even if the field adds no rows.
                if(customeItemType == 5){
                    int fileType = customeItem.getFileType();
                    if(fileType != 0){
                        if(!isSectionSelection){
                            ActDetailMultipleItem sectionItem = new ActDetailMultipleItem(4, "评选作品");
                            mListData.add(sectionItem);
                            isSectionSelection =true;
                        }
                        // `fileType` 1 adds one type-3 row per file, with its cover and video URL.
                        // Any `fileType` other than 1 or 3 adds no rows.
                        if(fileType == 1){
                            if(itemValue != null && itemValue instanceof List){
                                List videoList =(List)itemValue;
                                for (Object file : videoList) {
                                    ActDetailBean actDetailBean = new ActDetailBean();
                                    // Each element must be a `CustomeItemFile`; any other type
                                    // throws `ClassCastException`. Null elements are skipped.
                                    CustomeItemFile customeItemFile = (CustomeItemFile) file;
                                    if (customeItemFile != null) {
                                        String coverUrl = customeItemFile.getCoverUrl();
                                        // Empty URLs are left unset, so the bean keeps its default
                                        // for that field.
                                        if(!TextUtils.isEmpty(coverUrl)) {
                                            actDetailBean.setCoverUrl(coverUrl);
                                        }
                                        String url = customeItemFile.getUrl();
                                        if(!TextUtils.isEmpty(url)){
                                            actDetailBean.setVideoUrl(url);
                                        }
                                        ActDetailMultipleItem detailMultipleItem = new ActDetailMultipleItem(3, actDetailBean);
                                        mListData.add(detailMultipleItem);
                                    }
                                }
                            }
                        }else if(fileType == 3){
                            if(itemValue != null && itemValue instanceof List){
                                List imgList =(List)itemValue;
                                for (Object file : imgList) {
                                    ActDetailBean actDetailBean = new ActDetailBean();
                                    CustomeItemFile  customeItemFile = (CustomeItemFile) file;
                                    if (customeItemFile != null) {
                                        String url = customeItemFile.getUrl();
                                        if(!TextUtils.isEmpty(url)){
                                            actDetailBean.setCoverUrl(url);
                                        }
                                        ActDetailMultipleItem detailMultipleItem = new ActDetailMultipleItem(2, actDetailBean);
                                        mListData.add(detailMultipleItem);
                                    }
                                }
                            }
                        }
                    }

                }else {
                    // Every non-file field adds one type-1 row with its display name and value,
                    // under a single "作品简介" header.
                    if(!isSectionintro){
                        ActDetailMultipleItem sectionItem = new ActDetailMultipleItem(4, "作品简介");
                        mListData.add(sectionItem);
                        isSectionintro =true;
                    }
                    ActDetailBean actDetailBean = new ActDetailBean();
                    if (!TextUtils.isEmpty(displayName)) {
                        actDetailBean.setDisplayName(displayName);
                    }

                    // For type 4 the value is a list of strings; each non-empty one overwrites the
                    // last, so ["a", "", "b"] shows "b".
                    if (customeItemType == 4) {
                        if (itemValue != null && itemValue instanceof List) {
                            List valueList = (List) itemValue;
                            for (Object valueObj : valueList) {
                                String value = (String) valueObj;
                                if (!TextUtils.isEmpty(value)) {
                                    actDetailBean.setValue(value);
                                }
                            }
                        }
                    } else {
                        // Other types must hold a `String` or null; any other value throws
                        // `ClassCastException`.
                        String value = (String) itemValue;
                        if (!TextUtils.isEmpty(value)) {
                            actDetailBean.setValue(value);
                        }
                    }
                    ActDetailMultipleItem detailMultipleItem = new ActDetailMultipleItem(1, actDetailBean);
                    mListData.add(detailMultipleItem);
                }

            }
        }
        // Replaces the adapter's data with the freshly built list; an entry with no custom fields
        // leaves the list empty.
        mActDetailRvAdapter.setNewInstance(mListData);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees inline video when the screen goes to the background.
        resetListPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetListPlayer();
    }

    /**
     * This does nothing before `initView` has created the helper and adapter. It then frees the
     * helper's player and every GSY video, and redraws the rows.
     */
    private void resetListPlayer() {
        if(smallVideoHelper != null && mActDetailRvAdapter != null){
            smallVideoHelper.releaseVideoPlayer();
            GSYVideoManager.releaseAllVideos();
            mActDetailRvAdapter.notifyDataSetChanged();
        }
    }
}
