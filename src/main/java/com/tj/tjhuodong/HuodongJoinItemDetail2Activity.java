/*
 * Shows one apply-form entry on its own screen. `launch` puts the form id into the intent, and
 * `initEventAndData` reads it back, wires the toolbar's back image to `finish`, and calls
 * `loadData`. `loadData` fetches the detail through `HuodongApi` and parses it into
 * `huodongJoinlistItemDetail` in `onSuccess`. Once the request ends, `onFinished` reads that field
 * and places an `ActDetailFragment` in the container.
 */
package com.tj.tjhuodong;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjhuodong.actdetail.ActDetailFragment;
import com.tj.tjhuodong.bean.ContentDetailBean;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;

import org.xutils.common.Callback;

public class HuodongJoinItemDetail2Activity extends JBaseActivity {
    private ContentDetailBean huodongJoinlistItemDetail;
    private WrapToolbar wrapToolbar;
    private int applyFormId;

    /**
     * The extra key "APPLY_FORM_ID" must match the one read in `initEventAndData`.
     */
    public static void launch(Context context, int applyFormId) {
        Intent intent = new Intent(context, HuodongJoinItemDetail2Activity.class);
        intent.putExtra("APPLY_FORM_ID", applyFormId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_huodong_join_item_detail2;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra reads as 0, which `loadData` treats as no id, so no request is made and
        // the container stays empty.
        applyFormId = getIntent().getIntExtra("APPLY_FORM_ID", 0);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        loadData();
    }

    private void loadData() {
        if (applyFormId != 0) {
            HuodongApi.getApplyFormDetail(applyFormId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (result == null) {
                        return;
                    }
                    // The parsed bean is kept in a field because the fragment is built later in
                    // `onFinished`, not here.
                    huodongJoinlistItemDetail = HuodongJsonParser.getHuodongJoinlistItemDetail(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // After an error, a cancel, a null result or a failed parse, the field stays
                    // null and no fragment is shown.
                    if (huodongJoinlistItemDetail != null) {
                        // The fragment gets the bean's own id and a non-red theme, and it fetches
                        // the detail again by that id.
                        ActDetailFragment actDetailFragment = ActDetailFragment.newInstance(huodongJoinlistItemDetail.getId(), false, huodongJoinlistItemDetail);
                        // The callback can arrive after the activity has saved its state, where a
                        // plain `commit` would throw `IllegalStateException`.
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, actDetailFragment).commitAllowingStateLoss();
                    }
                }
            });

        }
    }
}
