/*
 * Shows the member's services as cells with a logo and a name, plus a delete icon that is visible
 * only when isEdit was true at construction. Taps on both the icon and the cell go to one
 * EditServiceDeleteCallback: the icon reports the current adapter position and the bean, while the
 * cell reports only the bean. The list is held by reference, so a removal shows only after the
 * adapter is notified.
 */
package com.melrelor.sanyadailys.ui.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.find.bean.AppFindButtonBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * “我的服务”网格：编辑状态下每个服务带删除图标（serviceDelete），否则点击为 itemClick。
 */
public class AppFindMyServiceEditAdapter extends RecyclerView.Adapter<AppFindMyServiceEditAdapter.Holder> {

    /**
     * Passed in the constructor and called without a null check, so it must be non-null before any
     * cell is tapped.
     */
    public interface EditServiceDeleteCallback {
        void serviceDelete(int position, AppFindButtonBean bean);

        void itemClick(AppFindButtonBean buttonBean);
    }

    private List<AppFindButtonBean> voUserList;
    /**
     * There is no setter, so changing edit mode means building a new adapter.
     */
    private boolean isEdit;
    private EditServiceDeleteCallback callback;

    public AppFindMyServiceEditAdapter(List<AppFindButtonBean> voUserList, boolean isEdit, EditServiceDeleteCallback callback) {
        this.voUserList = voUserList;
        this.isEdit = isEdit;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_find_my_service_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final AppFindButtonBean bean = voUserList.get(position);
        holder.tvName.setText(bean.getName());
        GlideUtils.loadImage(holder.ivLogo, bean.getLogoPictureUrl());
        // Visibility is set in both states because holders are recycled between edit and normal
        // rows.
        holder.ivDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getAdapterPosition rather than the bound position, so the index stays right
                // after earlier items are removed without a rebind. It is -1 (NO_POSITION) while
                // the holder is being removed.
                callback.serviceDelete(holder.getAdapterPosition(), bean);
            }
        });
        // The cell click also fires in edit mode; the callback decides what to do then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.itemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid.
        return voUserList == null ? 0 : voUserList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        ImageView ivDelete;
        TextView tvName;

        Holder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_find_service_logo);
            ivDelete = itemView.findViewById(R.id.iv_find_service_delete);
            tvName = itemView.findViewById(R.id.tv_find_service_name);
        }
    }
}
