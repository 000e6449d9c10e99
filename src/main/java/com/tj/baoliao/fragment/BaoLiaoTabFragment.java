/*
 * Builds a sliding tab bar over a ViewPager: it fetches the channel tags, appends an extra "我的爆料"
 * tab with id -1, and hands the list to BaoLiaoTabAdapter on the child fragment manager. When the
 * request fails or returns an unsuccessful result, the bar is still built with only the extra tab.
 * The add button opens the publish screen, or the login flow when no user is logged in.
 */
package com.tj.baoliao.fragment;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tj.baoliao.R;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.baoliao.adapter.BaoLiaoTabAdapter;
import com.tj.baoliao.bean.TagsBean;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class BaoLiaoTabFragment extends JBaseFragment {
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    View mBtnAdd ;
    BaoLiaoTabAdapter mBaoLiaoTabAdapter ;
    public static BaoLiaoTabFragment newInstance() {
        return new BaoLiaoTabFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_fragment_tab_layout;
    }

    @Override
    protected void initEventAndData() {
        mViewPager = findViewById(R.id.baoliao_column_viewpager);
        mBtnAdd = findViewById(R.id.baoliao_intent_btn);
        mTabLayout = findViewById(R.id.column_tab_layout);
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!User.isAlreadyLogined()){
                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                    return;
                }
                Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
                startActivity(intent);
            }
        });
        getTags();
    }
    /**
     * A null list is replaced by an empty one, so the extra tab is always appended. For example,
     * two fetched tags give three tabs, and the last tab has id -1. Each call creates a new
     * adapter.
     */
    private void updateTagsTab(List<TagsBean> mTagsList) {
        if(mTagsList==null){
            mTagsList = new ArrayList<>();
        }
        TagsBean bean = new TagsBean("我的爆料");
        bean.setId(-1);
        mTagsList.add(bean);
        // The child fragment manager makes the page fragments belong to this fragment.
        mBaoLiaoTabAdapter = new BaoLiaoTabAdapter(getChildFragmentManager());
        mBaoLiaoTabAdapter.setTagsList(mTagsList);
        mViewPager.setAdapter(mBaoLiaoTabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    private void getTags() {
        BaoLiaoApi.listDiscloseChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (BaoLiaoPaser.getResult(data).isSuccess()) {
                    List<TagsBean> list =  BaoLiaoPaser.getTagsList(data);
                    updateTagsTab(list);
                }else{
                    // An unsuccessful result still produces a tab bar containing only the extra
                    // tab.
                    updateTagsTab(null);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                updateTagsTab(null);
            }

            // A cancelled request builds no tabs at all.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
