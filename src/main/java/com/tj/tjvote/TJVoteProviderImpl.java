/*
 * Opens the vote screens through a router provider, each method starting one activity with an
 * Intent. The mine-list entry first checks login and opens the login screen instead when no user
 * is logged in.
 */
package com.tj.tjvote;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

/**
 * Other modules look up this implementation by this route path.
 */
@Route(path = "/provider/tjvote")
public class TJVoteProviderImpl implements TJVoteProvider {
    @Override
    public void init(Context context) {
        // Do nothing
    }

    @Override
    public void launchVoteList(Context context) {
        Intent intent = new Intent(context, VoteListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchVoteListWithMine(Context context) {
        // Sends a logged-out user to login and returns without opening the mine list.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }

        Intent intent = new Intent(context, VoteListWithMineActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchVoteDetail(Context context, int id, int raffleId, boolean isFromHD) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        // The detail activity reads these extra keys, so they must match the keys it looks up.
        intent.putExtra("id", id);
        intent.putExtra("raffleId", raffleId);
        intent.putExtra("isFromHD", isFromHD);
        context.startActivity(intent);
    }
}
