/*
 * Base Activity whose onCreate runs xUtils view injection on the subclass, then applies
 * ImmersionBar styling and an optional grayscale filter through overridable hooks. It also stores
 * a back-key listener for pages to set, and small toast and log helpers.
 */
package com.melrelor.sanyadailys.ui.base;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.melrelor.sanyadailys.R;

import org.xutils.x;

/**
 * App 页面基类：xUtils 注入 @ContentView / @ViewInject / @Event，状态栏，灰色主题。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Uses the runtime subclass name, so lines logged through p identify the concrete page.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Context context;

    /**
     * 返回键先交给当前页面处理（返回 true 表示已处理）
     */
    public interface OnClickBackKeyListener {
        boolean onClickBackKey();
    }

    protected OnClickBackKeyListener onClickBackKeyListener;

    public void setOnClickBackKeyListener(OnClickBackKeyListener onClickBackKeyListener) {
        this.onClickBackKeyListener = onClickBackKeyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection runs right after super.onCreate, so a subclass's code after its own
        // super.onCreate call already sees its content layout and injected views.
        x.view().inject(this);
        if (hasStatusBar()) {
            initStatusBar();
        }
        if (isGrayTheme()) {
            // 整页灰度显示
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 removes all colour. Drawing the whole decor view through a hardware
            // layer with this paint renders every child in gray.
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_status_bar_color)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Override to return false to skip ImmersionBar setup entirely.
     */
    protected boolean hasStatusBar() {
        return true;
    }

    public boolean isGrayTheme() {
        // Override to return true to gray out the whole page in onCreate.
        return false;
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected void p(String msg) {
        Log.d(TAG, msg);
    }
}
