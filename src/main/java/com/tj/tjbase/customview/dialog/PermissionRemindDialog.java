/*
 * Permission reminder built on an AlertDialog. The constructor stores the activity, the message
 * and the callback, setConfirmStr can optionally change the confirm label, and showDialog builds
 * and shows a fresh dialog. Its window is then sized, dimmed and given the inflated custom layout.
 * Back presses and outside taps are turned off, so only the cancel and confirm buttons close it.
 * Each button dismisses first and then notifies the callback.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tj.tjbase.R;

public class PermissionRemindDialog {
    private Activity mActivity;
    private DialogPermissionCallback dialogCallback;
    private AlertDialog dialog;
    private String remindStr;
    private String confirmStr;

    public PermissionRemindDialog(Activity activity, String remindStr,
                                  DialogPermissionCallback dialogCallback) {
        this.mActivity = activity;
        this.remindStr = remindStr;
        this.dialogCallback = dialogCallback;
    }

    /**
     * Returns this for chaining. It has to be called before showDialog, because the label is only
     * read while the content view is built.
     */
    public PermissionRemindDialog setConfirmStr(String confirmStr) {
        this.confirmStr = confirmStr;
        return this;
    }

    /**
     * Each call creates a new AlertDialog and overwrites the stored reference. The custom content
     * is set after show(), because AlertDialog installs its own content when it is first shown,
     * and a later setContentView replaces it.
     */
    public void showDialog() {
        dialog = createDialog();
        dialog.show();
        setDialogLayout();
        setDialogContentView();
    }

    private AlertDialog createDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(mActivity);
        return builder.create();
    }

    private void setDialogLayout() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is 94% of the display width, truncated; for example, 1080 px becomes (int)
        // 1015.2, which is 1015 px.
        params.width = (int) (display.getWidth() * 0.94);
        // This assignment replaces all existing window flags with FLAG_DIM_BEHIND alone, rather
        // than adding to them.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        //设置背景灰色
        params.dimAmount = 0.5f;
        // With both cancel paths turned off, the dialog stays open until one of the two buttons is
        // tapped.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.PermissionDialogStyle);
    }

    private void setDialogContentView() {
        View view = View.inflate(mActivity, R.layout.tjbase_dialog_permission_layout, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        // A null or empty confirmStr keeps the label defined in the layout.
        if (!TextUtils.isEmpty(confirmStr)) {
            tv_confirm.setText(confirmStr);
        }
        TextView tv_remind = view.findViewById(R.id.tv_remind);
        tv_remind.setText(remindStr);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the callback means isShowing() already returns false inside
                // onCancelClick.
                dialogDismiss();
                if (dialogCallback != null) {
                    dialogCallback.onCancelClick();
                }

            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same order applies here, so onConfirmClick sees the dialog as closed.
                dialogDismiss();
                if (dialogCallback != null) {
                    dialogCallback.onConfirmClick();
                }
            }
        });

        dialog.getWindow().setContentView(view);
    }

    /**
     * The reference is cleared only when the dialog was showing, so repeat calls do nothing.
     */
    public void dialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns false both before showDialog and after any dismissal, since dismissal nulls the
     * reference.
     */
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    public interface DialogPermissionCallback {
        void onCancelClick();

        void onConfirmClick();
    }
}
