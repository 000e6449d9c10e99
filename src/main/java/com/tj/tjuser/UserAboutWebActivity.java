/*
 * Shows the app's name, taken from the application label, and its version name on a screen with a
 * back toolbar.
 */
package com.tj.tjuser;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 关于我们：应用名称与版本
 */
public class UserAboutWebActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_about;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("关于我们");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        TextView tvName = findViewById(R.id.tv_about_name);
        TextView tvVersion = findViewById(R.id.tv_about_version);
        // The label comes from the application info, so it follows the app's own label resource.
        tvName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // getPackageInfo declares a checked exception. If it fails, the version view keeps its
            // layout text and only a stack trace is printed.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText("版本 " + info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
