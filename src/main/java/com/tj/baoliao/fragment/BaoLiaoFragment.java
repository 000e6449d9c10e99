/*
 * Shows a horizontal strip of channel tags above a pull-to-refresh list of disclosure items
 * filtered by the selected tag, with a floating button that opens the publish screen or, for
 * logged-out users, the login flow. initEventAndData wires both lists and then either loads the
 * list for a positive tag id passed through newInstance or fetches the tags first, selecting the
 * first tag once that fetch finishes. Tag clicks, pull refresh and load-more all reset or advance
 * the shared page and call requestData. requestData sends the latitude and longitude fields, the
 * tag id and the page.
 */
package com.tj.baoliao.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.baoliao.R;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.baoliao.adapter.BaoLiaoListAdapter;
import com.tj.baoliao.adapter.TagsListAdapter;
import com.tj.baoliao.bean.BaoLiaoListBean;
import com.tj.baoliao.bean.TagsBean;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.location.LocationService;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class BaoLiaoFragment extends JBaseFragment {
    SmartRefreshView mRefreshLayout;
    /**
     * Tag whose items are requested; set by newInstance, by a tag click or by getTags picking the
     * first tag. A value of zero or less makes initEventAndData fetch tags before loading
     * anything.
     */
    private int selectedTagsId;
    private TagsListAdapter adapter;
    private RecyclerView tagsRecyclerView;
    private List<TagsBean> mTagsList = new ArrayList<>();

    private List<BaoLiaoListBean> mList = new ArrayList<>() ;
    private BaoLiaoListAdapter baoLiaoAdapter ;
    /**
     * One paging state shared by every request path: setFirstPage before a fresh list, nextPage
     * for load-more.
     */
    private Page page = new Page();
    /**
     * Stay 0.0 until location() receives a fix; requestData passes them as longitude first, then
     * latitude.
     */
    private double latitude,longitude;
    public static BaoLiaoFragment newInstance(int selectedTagsId){
        BaoLiaoFragment fragment = new BaoLiaoFragment();
        fragment.setSelectedTagsId(selectedTagsId);
        return fragment;

    }

    /**
     * Compared with the clicked tag id so that clicking the already selected tag does not reload.
     * The automatic first-tag selection in getTags does not update it, so the first click on that
     * tag still reloads once.
     */
    private int lastTagId;
    public void setSelectedTagsId(int selectedTagsId){
        this.selectedTagsId = selectedTagsId;
    }
    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_fragment_all_baoliao_list;
    }

    @Override
    protected void initEventAndData() {
        tagsRecyclerView = findViewById(R.id.tags_listview);
        mRefreshLayout = findViewById(R.id.smartRefreshView) ;
        findViewById(R.id.floatbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The early return keeps the publish screen from opening when login is required.
                if(!User.isAlreadyLogined()){
                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                    return;
                }
                Intent intent = new Intent(mContext,PublishBaoLiaoActivity.class);
                startActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagsRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TagsListAdapter(mTagsList);
        tagsRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            //子项点击事件
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Clearing every flag first leaves exactly the clicked tag checked.
                for (int j=0;j<mTagsList.size();j++){
                    mTagsList.get(j).setCheck(false);
                }
                TagsBean chose = mTagsList.get(i);
                chose.setCheck(true);
                baseQuickAdapter.notifyDataSetChanged();
                selectedTagsId = chose.getId();
                // Only a change of tag restarts at the first page and reloads with the full
                // loading view.
                if(selectedTagsId !=lastTagId){
                    page.setFirstPage();
                    requestData(true);
                    lastTagId = selectedTagsId;
                }
            }
        });

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        baoLiaoAdapter = new BaoLiaoListAdapter(mContext,BaoLiaoListAdapter.MAIN_LIST,mList) ;
        mRefreshLayout.setAdapter(baoLiaoAdapter);

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull refresh and load-more pass false, so the full loading view is not shown.
                page.setFirstPage();
                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData(false);
            }
        });

        // A positive id means the caller already chose a tag, so the tag fetch is skipped.
        if(selectedTagsId > 0) {
            requestData(true);
        }else{
            getTags();
        }


    }

    private void location(){
        LocationService.getInstance(mContext).requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                latitude = bdLocation.getLatitude();//获取纬度信息
                longitude = bdLocation.getLongitude();//获取经度信息
                Log.e("++++++++++++++++","发布latitude==>"+latitude+"longitude===>"+longitude);
                // Updates stop only when both coordinates are positive; a fix with a zero or
                // negative coordinate leaves the service running.
                if(latitude > 0 && longitude > 0){
                    LocationService.getInstance(mContext).stop();
                }

            }
        });

    }
private void getTags(){
    BaoLiaoApi.listDiscloseChannel(new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String data) {
            // A failed result leaves the current tags unchanged.
            if (BaoLiaoPaser.getResult(data).isSuccess()) {
                List<TagsBean> list =  BaoLiaoPaser.getTagsList(data);
                mTagsList.clear();
                mTagsList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
        @Override
        public void onFinished() {
            // onFinished also runs after an error, so any tags already held are still used. For
            // example, with tags [id 3, id 5] the tag with id 3 is checked, selectedTagsId becomes
            // 3 and its first page is loaded.
            if(mTagsList.size()>0){
                TagsBean chose = mTagsList.get(0);
                chose.setCheck(true);
                adapter.notifyDataSetChanged();
                selectedTagsId = chose.getId();
                page.setFirstPage();
                requestData(true);
            }
        }

        // Errors are ignored here; onFinished still decides whether to load a list.
        @Override
        public void onError(Throwable throwable, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException e) {

        }
    });
}

    private void requestData(boolean isLoading) {
        if(isLoading ){
            mRefreshLayout.showLoading();
        }
        BaoLiaoApi.listDiscloseMaterialByPublishAndmemberId(longitude, latitude,selectedTagsId,page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (BaoLiaoPaser.getResult(data).isSuccess()) {
                    List<BaoLiaoListBean> list = BaoLiaoPaser.getPublishBaoLiaoList(data);
                    // SmartRefreshHelp receives the parsed items together with the page, adapter
                    // and backing list, and updates the view from them.
                    SmartRefreshHelp.showListData(mRefreshLayout,page, baoLiaoAdapter,list,mList);
                }
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // The network error view appears only when nothing is listed, so items already
                // shown stay visible after a failed load-more.
                if(mList.size()==0) mRefreshLayout.showNetError();
            }
            @Override
            public void onFinished() {
                // Ends the refresh or load-more state after success and failure alike.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);

            }
        });
    }
}
