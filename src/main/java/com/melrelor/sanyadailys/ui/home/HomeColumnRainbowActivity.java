/*
 * Hosts HomeRainbowPagingListFragment inside fl_content, below a WrapToolbar whose left image
 * closes the activity. The status bar is given the skin's white color with dark icons, and
 * fitsSystemWindows keeps the content below it.
 */
package com.melrelor.sanyadailys.ui.home;

import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.melrelor.sanyadailys.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;

public class HomeColumnRainbowActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private FrameLayout flContent;

    @Override
    protected void initStatusBar() {
        // The color goes through SkinWrapper, so the bar follows the active skin's value for
        // white.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initEventAndData() {
        // Both ids must exist in the layout returned by getLayout.
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        // The toolbar's left image serves as the back action.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // 创建初始化加载内容
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, new HomeRainbowPagingListFragment())
                .commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_column_rainbow_more;
    }

}
