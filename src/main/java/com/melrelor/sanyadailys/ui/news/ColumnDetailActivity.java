/*
 * Activity that hosts a single ColumnTitleFragment for one column. Callers start it with
 * launchColumnDetailActivity, which packs the column id, title and date-support flag into intent
 * extras. initEventAndData reads those extras back and places the fragment in the single-fragment
 * layout's container, always with the back icon requested.
 */
package com.melrelor.sanyadailys.ui.news;

import android.content.Context;
import android.content.Intent;

import com.melrelor.sanyadailys.R;
import com.tj.tjbase.base.JBaseActivity;

public class ColumnDetailActivity extends JBaseActivity {


    public static void launchColumnDetailActivity(Context context, int columnId, String title) {
        // Date selection stays off unless the four-argument overload is used.
        launchColumnDetailActivity(context,columnId,title,false);
    }
    public static void launchColumnDetailActivity(Context context, int columnId, String title,boolean isSupportDate) {
        Intent intent = new Intent();
        intent.setClass(context, ColumnDetailActivity.class);
        intent.putExtra("key_column_id", columnId);
        intent.putExtra("key_column_title", title);
        intent.putExtra("key_column_support_date", isSupportDate);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        String title = getIntent().getStringExtra("key_column_title");
        // A missing id extra falls back to 0 and a missing date flag to false; the back flag is
        // always true here.
        ColumnTitleFragment fragment = ColumnTitleFragment.newInstance(getIntent().getIntExtra("key_column_id", 0), title, true,getIntent().getBooleanExtra("key_column_support_date", false));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_single_container, fragment).commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_single_fragment_layout;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
