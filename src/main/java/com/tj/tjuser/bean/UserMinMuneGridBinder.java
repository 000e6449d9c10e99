/*
 * Binds an item that holds a child list of menu entries and shows that list as a grid inside a
 * nested RecyclerView with the configured column count. Tapping a grid cell looks up its bean by
 * position and routes by type: link entries open their own URL, the MyBaoLiaoType entry launches
 * the BaoLiao main activity through TJBaoLiaoProviderImplWrap, and any other type goes to
 * launchUserMineActivity.
 */
package com.tj.tjuser.bean;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjuser.R;
import com.tj.tjuser.adapter.UserMuneSimSelectAdapter;
import com.tj.tjuser.jumpsign.UserMuneJumpType;
import com.tj.tjuser.listeners.MyOnItemClickListener;

public class UserMinMuneGridBinder extends QuickItemBinder<UserMuneSelectBean> {

    /**
     * Column count for the GridLayoutManager; the constructor sets it, replacing the initial 3.
     */
    private int spanCount = 3;

    public UserMinMuneGridBinder(int spanCount) {
        this.spanCount = spanCount;

    }

    @Override
    public int getLayoutId() {
        return R.layout.tjuser_mine_sim_mune_hview;
    }

    @Override
    public void convert(BaseViewHolder holder, UserMuneSelectBean item) {
        RecyclerView recyclerView = holder.getView(R.id.rv_gridlist);
        // A new adapter and layout manager are built on every bind, so the grid shows this item's
        // child list, and the listener below reads this grid's own adapter.
        final UserMuneSimSelectAdapter userMuneSimSelectAdapter = new UserMuneSimSelectAdapter(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        if (userMuneSimSelectAdapter != null) {
            // The item's child list may be null, and in that case the nested adapter reports no
            // cells.
            userMuneSimSelectAdapter.setUserMuneSelectBeanList(item.getMuneSelectBeanList());
            recyclerView.setAdapter(userMuneSimSelectAdapter);
            userMuneSimSelectAdapter.setListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    if (userMuneSimSelectAdapter != null) {
                        // pos is the adapter position of the tapped cell, so getItem maps it into
                        // this item's child list.
                        UserMuneSelectBean bean = userMuneSimSelectAdapter
                                .getItem(pos);
                        // Only MINE_FIND_LINK and MyBaoLiaoType are handled specially; every other
                        // type goes to launchUserMineActivity.
                        if (bean != null) {
                            // The link URL is read from the tapped child bean, not from the parent
                            // item.
                            if (bean.getmType() == UserMuneJumpType.MINE_FIND_LINK) { //跳H5链接
                                UserMuneJumpType.launchUserMineLinkModule(getContext(),
                                        bean.getLinkUrl());
                            } else if (bean.getmType() == UserMuneJumpType.MyBaoLiaoType) { //爆料
                                TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(getContext());
                            } else {
                                // Passes the type code unchanged; UserMuneJumpType decides which
                                // screen it opens.
                                UserMuneJumpType.launchUserMineActivity(getContext(),
                                        bean.getmType());
                            }
                        }
                    }

                }
            });

        }

    }
}
