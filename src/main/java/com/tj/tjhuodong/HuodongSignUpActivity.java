/*
 * Shows the sign-up layout; `onCreate` only inflates it, with no data or event wiring.
 */
package com.tj.tjhuodong;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class HuodongSignUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjhuodong_activity_huodong_sign_up);
    }
}
