/*
 * Hosts the full vote list: a toolbar whose back image closes the screen, and one VoteListFragment
 * of type 0 in the container.
 */
package com.tj.tjvote;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 投票列表（全部投票）
 */
public class VoteListActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjvote_activity_vote_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // The fragment is added only while the container is empty, so a recreated activity keeps
        // its restored fragment instead of adding a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.vote_list_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.vote_list_container, VoteListFragment.newInstance(0))
                    .commit();
        }
    }
}
