/*
 * Bottom menu with three buttons. Cancel is handled inside the dialog. Take-photo and
 * choose-from-album clicks are passed as views to the caller's MyDialogListener, which tells them
 * apart by view id. The type given at construction is only stored and read back through getType.
 */
package com.tj.tjuser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.tj.tjuser.R;

/**
 * 更换头像底部菜单：拍照、从相册选择、取消。拍照和相册交给 MyDialogListener。
 */
public class MyChangeAvatarDialog extends Dialog implements View.OnClickListener {

    private final MyDialogListener listener;
    private final int type;

    public MyChangeAvatarDialog(Activity activity, int themeResId, MyDialogListener listener, int type) {
        super(activity, themeResId);
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjuser_dialog_change_avatar);
        findViewById(R.id.mydialog_takepic).setOnClickListener(this);
        findViewById(R.id.mydialog_choosepic).setOnClickListener(this);
        findViewById(R.id.mydialog_cancel).setOnClickListener(this);
    }

    public int getType() {
        return type;
    }

    @Override
    public void onClick(View v) {
        // Only cancel dismisses here. For the other two buttons the dialog stays open unless the
        // listener closes it, and with a null listener those buttons do nothing.
        if (v.getId() == R.id.mydialog_cancel) {
            dismiss();
        } else if (listener != null) {
            listener.onClick(v);
        }
    }

    public interface MyDialogListener {
        void onClick(View v);
    }
}
