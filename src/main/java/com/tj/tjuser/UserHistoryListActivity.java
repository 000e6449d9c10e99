package com.tj.tjuser;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的浏览：本地保存的新闻浏览记录，点击打开内容
 */
public class UserHistoryListActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_simple_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的浏览");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        SmartRefreshView refreshView = findViewById(R.id.srv_refresh);
        refreshView.setLoadMoreEnabled(false);
        List<UserHistory> histories = new HistoryDao().getHistoryListByType(TypeColumn.NEWS.ordinal());
        BaseQuickAdapter<UserHistory, BaseViewHolder> adapter = new BaseQuickAdapter<UserHistory, BaseViewHolder>(
                R.layout.tjuser_item_simple, histories == null ? new ArrayList<UserHistory>() : new ArrayList<>(histories)) {
            @Override
            protected void convert(BaseViewHolder holder, final UserHistory item) {
                holder.setText(R.id.tv_simple_title, item.getContentname());
                holder.setText(R.id.tv_simple_time, item.getPublishtime() == null ? "" : Utils.cutDate(item.getPublishtime()));
                holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,
                                new BaseContent(item.getContentid(), item.getContentid(), TypeContent.NEWS.value(), item.getFromflag()));
                    }
                });
            }
        };
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setAdapter(adapter);
        if (adapter.getData().isEmpty()) refreshView.showNoData();
    }
}
