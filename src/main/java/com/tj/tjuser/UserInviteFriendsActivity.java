/*
 * Shows the current user's invitation code under a titled toolbar whose back button closes the
 * screen.
 */
package com.tj.tjuser;

import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 邀请好友：显示本人的邀请码，好友注册时填写
 */
public class UserInviteFriendsActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_invite_friends;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("邀请好友");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        TextView tvCode = findViewById(R.id.tv_invite_code);
        // The code is read from the User singleton once at startup, so a later change shows only
        // after the screen is reopened.
        tvCode.setText(User.getInstance().getInvitationCode());
    }
}
