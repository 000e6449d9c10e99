/*
 * Reuses the whole phone login flow and changes only what happens after a successful login.
 */
package com.tj.tjuser;

import android.content.Intent;

/**
 * 为结果打开的登录页：登录成功后带着打开时的 "resultCode" 返回 RESULT_OK
 */
public class UserLoginActivity extends UserLoginSimActivity {

    @Override
    protected void onLoginSuccess() {
        Intent data = new Intent();
        // A caller that passed no resultCode gets 0 back.
        data.putExtra("resultCode", getIntent().getIntExtra("resultCode", 0));
        setResult(RESULT_OK, data);
        finish();
    }
}
