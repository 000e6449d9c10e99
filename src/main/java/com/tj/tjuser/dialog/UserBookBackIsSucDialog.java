/*
 * Shows the check-in outcome from the two values passed to the constructor, with a single button
 * that closes the dialog.
 */
package com.tj.tjuser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tj.tjuser.R;

/**
 * 签到结果：suc 为 1 时显示签到成功与获得的积分
 */
public class UserBookBackIsSucDialog extends Dialog {

    private final int suc;
    private final int points;

    public UserBookBackIsSucDialog(Context context, int themeResId, int suc, int points) {
        super(context, themeResId);
        this.suc = suc;
        this.points = points;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjuser_dialog_bookin_suc);
        TextView title = findViewById(R.id.tv_bookin_title);
        TextView tvPoints = findViewById(R.id.tv_bookin_points);
        // Only suc equal to 1 counts as success; any other value shows the failure title.
        title.setText(suc == 1 ? "签到成功" : "签到失败");
        // Points above zero show as a plus sign, the number and the points label, e.g. 5 becomes
        // "+5积分". Zero or a negative value leaves the line empty.
        tvPoints.setText(points > 0 ? "+" + points + "积分" : "");
        findViewById(R.id.tv_bookin_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
