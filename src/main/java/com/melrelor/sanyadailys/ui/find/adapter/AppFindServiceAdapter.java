/*
 * Lists service categories. Each row is an optional category title above a four-column grid of
 * that category's services. Every bind creates a fresh inner ButtonAdapter for the row. An isMore
 * cell shows the bundled more icon and starts AppFindServiceListActivity with the category's
 * classifyId as parentId. Any other cell passes its id to AppFindServiceDetailInteface, except in
 * edit mode. ButtonAdapter is non-static, so it reads mContext, isEdit and detailInteface from the
 * outer adapter.
 */
package com.melrelor.sanyadailys.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.find.AppFindServiceDetailInteface;
import com.melrelor.sanyadailys.ui.find.AppFindServiceListActivity;
import com.melrelor.sanyadailys.ui.find.bean.AppFindButtonBean;
import com.melrelor.sanyadailys.ui.find.bean.AppFindServiceBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 服务分类列表：每个分类一行，分类名加四列服务图标。
 * 点击服务交给 AppFindServiceDetailInteface 打开；“更多”按钮打开全部服务页（parentId 为所在分类）。
 * 编辑状态下点击服务不打开。
 */
public class AppFindServiceAdapter extends RecyclerView.Adapter<AppFindServiceAdapter.CategoryHolder> {

    private Context mContext;
    private List<AppFindServiceBean> voList;
    /**
     * Blocks only the opening of service details; the more cell still opens the full list in edit
     * mode.
     */
    private boolean isEdit;
    private AppFindServiceDetailInteface detailInteface;

    public AppFindServiceAdapter(Context context, List<AppFindServiceBean> voList, AppFindServiceDetailInteface detailInteface) {
        // Defaults to normal, non-edit mode.
        this(context, voList, false, detailInteface);
    }

    public AppFindServiceAdapter(Context context, List<AppFindServiceBean> voList, boolean isEdit, AppFindServiceDetailInteface detailInteface) {
        this.mContext = context;
        this.voList = voList;
        this.isEdit = isEdit;
        this.detailInteface = detailInteface;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_app_find_service_category, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        final AppFindServiceBean bean = voList.get(position);
        // A null or empty classifyName hides the title. Both branches set visibility because a
        // recycled row may carry the previous state.
        if (TextUtils.isEmpty(bean.getClassifyName())) {
            holder.tvName.setVisibility(View.GONE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(bean.getClassifyName());
        }
        // A new adapter on every bind replaces whatever the recycled row showed before, so no
        // per-row grid state survives recycling.
        holder.gridView.setAdapter(new ButtonAdapter(bean));
    }

    @Override
    public int getItemCount() {
        return voList == null ? 0 : voList.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RecyclerView gridView;

        CategoryHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_find_category_name);
            gridView = itemView.findViewById(R.id.recyclerview_find_category);
            // The layout manager is set once per holder, and span 4 gives four columns; six
            // services fill two rows, 4 then 2.
            gridView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            // The inner grid does not scroll on its own, so the outer list handles scrolling.
            gridView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * 一个分类里的服务按钮
     */
    private class ButtonAdapter extends RecyclerView.Adapter<ButtonHolder> {
        /**
         * Its serviceInfoArray is read again on every bind and count call, not cached here.
         */
        private AppFindServiceBean category;

        ButtonAdapter(AppFindServiceBean category) {
            this.category = category;
        }

        @NonNull
        @Override
        public ButtonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ButtonHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app_find_service_button, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ButtonHolder holder, int position) {
            final AppFindButtonBean buttonBean = category.getServiceInfoArray().get(position);
            holder.tvName.setText(buttonBean.getName());
            // The more cell uses a bundled resource, so it needs no logo URL.
            if (buttonBean.isMore()) {
                holder.ivLogo.setImageResource(R.mipmap.icon_find_service_more);
            } else {
                GlideUtils.loadImage(holder.ivLogo, buttonBean.getLogoPictureUrl());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more check comes first, so it works even in edit mode or when
                    // detailInteface is null.
                    if (buttonBean.isMore()) {
                        Intent intent = new Intent(mContext, AppFindServiceListActivity.class);
                        intent.putExtra("parentId", category.getClassifyId());
                        mContext.startActivity(intent);
                    } else if (!isEdit && detailInteface != null) {
                        detailInteface.openServiceDetailCallback(buttonBean.getId());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null serviceInfoArray gives an empty grid, while the category title still shows.
            return category.getServiceInfoArray() == null ? 0 : category.getServiceInfoArray().size();
        }
    }

    static class ButtonHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvName;

        ButtonHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_find_service_logo);
            tvName = itemView.findViewById(R.id.tv_find_service_name);
        }
    }
}
