/*
 * Both grids are RecyclerViews over the mine and others lists, each shown through its own
 * ColumnAdapter. Every add, remove and reorder edits those lists directly and sets changed. The
 * editing flag controls long-press drag and the remove markers. leave() is the single exit path
 * for the close button, the back key and a tap on one of my columns. The saved order is the order
 * of mine, joined as comma-separated column ids.
 */
package com.melrelor.sanyadailys.ui.composite;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.bean.ColumnBean;
import com.melrelor.sanyadailys.bean.ColumnEventMessageBean;
import com.melrelor.sanyadailys.bean.NetColumnDataBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目编辑：上面是我的栏目（首页标签的顺序），下面是其余栏目。
 * 点下面的栏目加入我的栏目；编辑状态下点我的栏目移出、拖动调整顺序；非编辑状态点我的栏目回到首页并切到该栏目。
 * 有改动时离开前保存到服务器，成功后发栏目事件 1001 让首页重新获取栏目；只切换栏目时发 1002。
 */
public class ColumnEditActivity extends JBaseActivity {

    /**
     * The column treated as current. It starts from the intent extra and is replaced when a column
     * in mine is tapped outside edit mode. The highlight compares it with equals, so ColumnBean's
     * equality decides which cell turns red.
     */
    private ColumnBean selectColumn;
    private final List<ColumnBean> mine = new ArrayList<>();
    private final List<ColumnBean> others = new ArrayList<>();
    private ColumnAdapter mineAdapter;
    private ColumnAdapter othersAdapter;
    private TextView tvEdit;
    /**
     * Toggled by tvEdit; read live by the drag callback and by each bind.
     */
    private boolean editing = false;
    /**
     * Set by any add, remove or reorder and never cleared. Once true, every exit saves, even if
     * the edits cancel out.
     */
    private boolean changed = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_column_edit;
    }

    @Override
    protected void initEventAndData() {
        selectColumn = (ColumnBean) getIntent().getSerializableExtra("selectColumn");
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvEdit = findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editing = !editing;
                tvEdit.setText(editing ? "完成" : "编辑");
                // Only the mine grid is rebound, because remove markers appear only there.
                mineAdapter.notifyDataSetChanged();
            }
        });

        RecyclerView rvMine = findViewById(R.id.rv_mine);
        rvMine.setLayoutManager(new GridLayoutManager(this, 4));
        mineAdapter = new ColumnAdapter(mine, true);
        rvMine.setAdapter(mineAdapter);
        // Drag is allowed in all four directions to suit the grid. Swipe flags are 0, so onSwiped
        // is never triggered.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                // Read at each drag start, so long-press drag works only while editing.
                return editing;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // onMove fires as the dragged cell passes over targets, so one drag can call
                // moveColumn several times with neighbouring positions.
                moveColumn(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(rvMine);

        RecyclerView rvOthers = findViewById(R.id.rv_more);
        rvOthers.setLayoutManager(new GridLayoutManager(this, 4));
        othersAdapter = new ColumnAdapter(others, false);
        rvOthers.setAdapter(othersAdapter);

        // Loads after both adapters exist, because the success callback notifies them.
        loadColumns();
    }

    private void loadColumns() {
        Api.getListMemberSubscribe(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result m = JsonParser.getResult(result);
                // Both lists are replaced only when suc is 1. Otherwise they keep their previous
                // contents, and the server message or a fallback text is shown.
                if (m.getSuc() == 1) {
                    NetColumnDataBean bean = JsonParser.getSubscribeColumnData(result);
                    mine.clear();
                    mine.addAll(bean.getNetSubscribeColumnList());
                    others.clear();
                    others.addAll(bean.getNetUnSubscribeColumnList());
                    mineAdapter.notifyDataSetChanged();
                    othersAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(TextUtils.isEmpty(m.getMsg()) ? "获取栏目失败" : m.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("获取栏目失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** 我的栏目里把 from 位置的栏目移到 to 位置 */
    public void moveColumn(int from, int to) {
        // Rejects no-op and out-of-range moves before touching the list. Remove then insert gives
        // the new order: [A,B,C,D] with from 0 and to 2 becomes [B,C,A,D], matching
        // notifyItemMoved(0, 2).
        if (from == to || from < 0 || to < 0 || from >= mine.size() || to >= mine.size()) return;
        ColumnBean bean = mine.remove(from);
        mine.add(to, bean);
        mineAdapter.notifyItemMoved(from, to);
        changed = true;
    }

    private void onClickMine(ColumnBean bean) {
        if (editing) {
            // 至少留一个栏目；固定栏目不能删
            if (mine.size() <= 1 || bean.getFixed() == 1) return;
            mine.remove(bean);
            // Removed columns go to the front of others, so the most recently removed is listed
            // first.
            others.add(0, bean);
            changed = true;
            mineAdapter.notifyDataSetChanged();
            othersAdapter.notifyDataSetChanged();
        } else {
            // Outside edit mode, a tap picks this column and exits. If there are edits, leave
            // saves them first and posts 1001 instead of 1002.
            selectColumn = bean;
            leave(true);
        }
    }

    private void onClickOther(ColumnBean bean) {
        // Works in or out of edit mode; the added column goes to the end of mine.
        others.remove(bean);
        mine.add(bean);
        changed = true;
        mineAdapter.notifyDataSetChanged();
        othersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly: leave either closes at once or waits for the save
        // callback.
        leave(false);
    }

    /** 有改动时先保存，保存成功后发 1001；否则只在选了栏目时发 1002 */
    private void leave(final boolean scrollToSelect) {
        if (!changed) {
            // A plain back with no edits posts no event; 1002 is posted only when a column was
            // picked.
            if (scrollToSelect) EventBusUtil.post(new ColumnEventMessageBean(1002, selectColumn));
            finish();
            return;
        }
        StringBuilder ids = new StringBuilder();
        // Ids are joined in display order; columns 3, 7 and 12 give "3,7,12".
        for (ColumnBean bean : mine) {
            if (ids.length() > 0) ids.append(",");
            ids.append(bean.getColumnId());
        }
        showDialog("正在保存");
        Api.saveMemberSubscribe(ids.toString(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result m = JsonParser.getResult(result);
                if (m.getSuc() == 1) {
                    // 1001 carries selectColumn as well; after a plain back, that is still the
                    // column passed in.
                    EventBusUtil.post(new ColumnEventMessageBean(1001, selectColumn));
                    finish();
                } else {
                    // On failure the page stays open with its edits and changed intact, so the
                    // next exit tries the save again.
                    ToastUtils.showToast(TextUtils.isEmpty(m.getMsg()) ? "保存栏目失败" : m.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error likewise keeps the page and edits, so leaving again retries.
                ToastUtils.showToast("保存栏目失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // The dialog is dismissed on every outcome, while finish follows only a successful
                // save.
                dismissDialog();
            }
        });
    }

    private class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.Holder> {
        private final List<ColumnBean> list;
        /**
         * Decides both the cell text (others get a "+ " prefix) and which click handler runs.
         */
        private final boolean isMine;

        ColumnAdapter(List<ColumnBean> list, boolean isMine) {
            this.list = list;
            this.isMine = isMine;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_edit, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            final ColumnBean bean = list.get(position);
            holder.name.setText(isMine ? bean.getColumnName() : "+ " + bean.getColumnName());
            // Red marks the current column, and only in mine; every other cell is dark gray.
            holder.name.setTextColor(isMine && bean.equals(selectColumn) ? Color.parseColor("#D22D26") : Color.parseColor("#333333"));
            // The remove marker shows only in edit mode and never on fixed columns, matching the
            // rule onClickMine enforces.
            holder.remove.setVisibility(isMine && editing && bean.getFixed() != 1 ? View.VISIBLE : View.GONE);
            // The listener captures bean, not position. After notifyItemMoved without a rebind, a
            // moved cell still acts on its own column.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMine) onClickMine(bean);
                    else onClickOther(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView name;
            View remove;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.column_name);
                remove = itemView.findViewById(R.id.iv_remove);
            }
        }
    }
}
