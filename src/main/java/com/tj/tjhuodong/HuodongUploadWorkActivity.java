/*
 * Shows the upload-work layout; `onCreate` only inflates it, with no data loading or listeners.
 */
package com.tj.tjhuodong;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class HuodongUploadWorkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjhuodong_activity_huodong_upload_work);
    }
}
