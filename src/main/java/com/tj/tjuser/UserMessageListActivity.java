/*
 * Hosts the message list fragment in a container under a titled toolbar whose back button closes
 * the screen.
 */
package com.tj.tjuser;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjuser.fragment.UserMessageListFragment;

/**
 * 消息中心：承载 UserMessageListFragment
 */
public class UserMessageListActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_message;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("消息中心");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // replace puts a new fragment into fl_container each time initEventAndData runs; commit
        // schedules the change rather than running it at once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new UserMessageListFragment())
                .commit();
    }
}
