/*
 * Shows a centred, non-cancellable confirmation dialog for the avatar-photo permission step and
 * reports which button was tapped through a callback. showDialog builds a fresh AlertDialog, shows
 * it, then sizes and dims its window and swaps in a custom layout with cancel and confirm buttons.
 * The dialog field is shared by showing, dismissing and isShowing, and it is set back to null on
 * dismiss.
 */
package com.tj.tjuser.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tj.tjuser.R;

public class UpAvatarPhotoDialog {

    private Activity mActivity;
    private UpAvatarPhotoDialog.DialogLocationCallback dialogCallback;
    /**
     * Null before the first showDialog and after dialogDismiss; replaced by a new dialog on each
     * showDialog call.
     */
    private AlertDialog dialog;

    public UpAvatarPhotoDialog(Activity mActivity, DialogLocationCallback dialogCallback) {
        this.mActivity = mActivity;
        this.dialogCallback = dialogCallback;
    }

    public void showDialog(){
        dialog = generateLoginDialog();

        // show() runs first, and the layout and content view are then applied to the window of the
        // dialog now on screen.
        dialog.show();
        setDialogLayout();
        setDialogContentView();
    }

    private AlertDialog generateLoginDialog() {
        return new AlertDialog.Builder(mActivity).create();
    }

    private void setDialogLayout() {

        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // Width is 94% of the display width, truncated; for example, a 1080 px display gives 1015
        // px.
        lp.width = (int) (display.getWidth() * 0.94);
        // Assignment replaces every existing window flag with just FLAG_DIM_BEHIND, which makes
        // dimAmount take effect.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5F;//设置灰色区域

        // Outside taps and the back key both leave the dialog open, so one of the two buttons is
        // the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().setWindowAnimations(R.style.VersionDialogStyle);
    }

    private void setDialogContentView() {
        View view = View.inflate(mActivity, R.layout.tjuser_dialog_avatar_permission_layout, null);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so a null callback still closes the dialog.
                dialogDismiss();
                if(dialogCallback != null){
                    dialogCallback.onCancelClick();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogDismiss();
                if(dialogCallback != null){
                    dialogCallback.onConfirmClick();
                }
            }
        });
        dialog.getWindow().setContentView(view);
    }

    public void dialogDismiss() {
        // Only a showing dialog is dismissed and cleared, so repeated calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface DialogLocationCallback {
        void onCancelClick();

        void onConfirmClick();
    }

    public boolean isShowing(){
        return dialog != null && dialog.isShowing();
    }
}
