/*
 * Lists the stored history or favourite entries of one content type, taking the type ordinal and
 * the history flag from its arguments. init loads the list from HistoryDao, binds it to a
 * UserNewsHistoryAdapter and switches the empty-state text on or off. Clicks arrive through
 * MyOnItemClickListener and are told apart by the clicked view's id. The delete control removes
 * the entry and reloads the list; the row opens the matching content, group-buy or seller screen;
 * and the buy control leads to the order commit screen. Positions from the adapter are used as
 * indexes into userHistoryNewsList, so both must hold the same list.
 */
package com.melrelor.sanyadailys.ui.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.Content;
import com.melrelor.sanyadailys.ui.base.BaseFragment;
import com.melrelor.sanyadailys.ui.handler.OpenHandler;
import com.melrelor.sanyadailys.ui.history.adapter.UserNewsHistoryAdapter;
import com.melrelor.sanyadailys.ui.o2o.activity.OrderCommitActivity;
import com.melrelor.sanyadailys.ui.o2o.bean.Order;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@Deprecated
@ContentView(R.layout.tjuser_fragment_usernewshistory)
public class UserNewsHistoryFragment extends BaseFragment implements MyOnItemClickListener {
    @ViewInject(R.id.recyclerview_newshistory)
    private RecyclerView recyclerview;

    @ViewInject(R.id.tv_history_empty)
    private TextView historyEmpty;

    /**
     * Created in init, so getAdapter returns null until onViewCreated has run; HistoryActivity
     * reads it through getAdapter.
     */
    private UserNewsHistoryAdapter adapter;
    private int categoryId;
    private HistoryDao historyDao;
    private boolean isHistory = false;
    private List<UserHistory> userHistoryNewsList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init uses recyclerview and historyEmpty, so it runs only once the view exists.
        init();
    }
    public UserNewsHistoryAdapter getAdapter(){
        return this.adapter;
    }
    private void init() {
        Bundle bundle = getArguments();
        // The arguments come from HistoryActivity's adapter; if a fragment has none, this line
        // throws.
        categoryId = bundle.getInt("categoryId");
        isHistory = bundle.getBoolean("isHistory");

        historyDao = new HistoryDao();
        if (isHistory) {
            userHistoryNewsList = historyDao.getHistoryListByType(categoryId);
            historyEmpty.setText("暂无历史记录");
        } else {
            userHistoryNewsList = historyDao.getCollectionListByType(categoryId);
            historyEmpty.setText("暂无收藏记录");
        }

        adapter = new UserNewsHistoryAdapter(context);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerview.setAdapter(adapter);

        // A null list and an empty list both show the empty text. In that case the adapter gets no
        // list, no category type and no click listener.
        if (userHistoryNewsList != null && userHistoryNewsList.size() != 0) {
            historyEmpty.setVisibility(View.GONE);
            adapter.setUserHistoryNewsList(userHistoryNewsList);
            adapter.setCategoryType(categoryId);
            // Registering this fragment as the listener is what routes row, delete and buy clicks
            // to onItemClick.
            adapter.setListener(this);
            adapter.notifyDataSetChanged();
        } else {
            historyEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            if (view.getId() == R.id.delete_ornot_history) {
                if (isHistory) {
                    // Deletes by content id, then reloads the whole category list instead of
                    // removing one item, so adapter positions match the DAO again.
                    historyDao.deleteHistory(userHistoryNewsList.get(position).getContentid());
                    userHistoryNewsList = historyDao.getHistoryListByType(categoryId);
                } else {
                    historyDao.deleteCollection(userHistoryNewsList.get(position).getContentid());
                    userHistoryNewsList = historyDao.getCollectionListByType(categoryId);
                }

                if (userHistoryNewsList != null && userHistoryNewsList.size() != 0) {
                    historyEmpty.setVisibility(View.GONE);
                    adapter.setUserHistoryNewsList(userHistoryNewsList);
                    adapter.notifyDataSetChanged();
                } else {
                    historyEmpty.setVisibility(View.VISIBLE);
                    // The adapter still receives the reloaded list, even when it is null or empty,
                    // so the deleted row disappears.
                    adapter.setUserHistoryNewsList(userHistoryNewsList);
                    adapter.notifyDataSetChanged();
                }
            } else if (view.getId() == R.id.item_history_rl) {
                UserHistory history = userHistoryNewsList.get(position);
                Content content = new Content();
                // Maps the stored TypeColumn ordinal to the TypeContent value the content opener
                // expects; for example, an entry saved with VIDEO's ordinal becomes a Content
                // typed TypeContent.VIDEO. Group-buy and seller entries return early and open
                // their own screens by id.
                if (TypeColumn.NEWS.ordinal() == history.getContenttype()) {
                    content.setType(TypeContent.NEWS.value());
                } else if (TypeColumn.VIDEO.ordinal() == history.getContenttype()) {
                    content.setType(TypeContent.VIDEO.value());
                } else if (TypeColumn.AUDIO.ordinal() == history.getContenttype()) {
                    content.setType(TypeContent.AUDIO.value());
                } else if (TypeColumn.GALLERY.ordinal() == history.getContenttype()) {
                    content.setType(TypeContent.GALLERY.value());
                } else if (TypeColumn.GROUPBUY.ordinal() == history.getContenttype()) {
                    content.setId(history.getContentid());
                    content.setContentId(history.getContentid());
                    OpenHandler.openGroupbyActivity(context, content.getId());
                    return;
                } else if (TypeColumn.SELLER.ordinal() == history.getContenttype()) {
                    content.setId(history.getContentid());
                    content.setContentId(history.getContentid());
                    OpenHandler.openSellerActivity(context, content.getId());
                    return;
                }

                // The content type decides, through isUseRealId, whether the stored id goes into
                // id or into contentId before the content is opened.
                if (content.getTypeContent().isUseRealId()) {
                    content.setId(history.getContentid());
                } else {
                    content.setContentId(history.getContentid());
                }
                OpenHandler.openContent(getContext(), content);
            } else if (view.getId() == R.id.item_usertuan_history_buy) {
                UserHistory history = userHistoryNewsList.get(position);
                Order order = new Order();
                order.setGroup_id(history.getContentid());
                order.setGroup_name(history.getContentname());
                // The order screen opens only when the order carries a price; otherwise a toast
                // says the group-buy details and price could not be obtained.
                if (!TextUtils.isEmpty(order.getGroup_price())) {
                    Intent intent = new Intent(getActivity(), OrderCommitActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("order", order);
                    getActivity().startActivity(intent);
                } else {
                    showToast("未成功获取团购详情信息，价格不明");
                }
            }
        } catch (Exception e) {
            // Any exception, such as a position outside the list, is printed and the click is
            // dropped with no message to the user.
            e.printStackTrace();
        }
    }
}
