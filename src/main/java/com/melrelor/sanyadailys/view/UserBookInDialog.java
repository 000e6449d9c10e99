/*
 * Shows the daily check-in dialog, whose look depends on the stored theme and on whether the user
 * has already checked in today. onCreate inflates the layout, picks a theme background and sets
 * the layout as content. It then injects views and click handlers into it, and only after that can
 * the fields be used. Clicks on the check-in text, its container or the view-table text all pass
 * unchanged to the caller's listener, which tells them apart by view id.
 */
package com.melrelor.sanyadailys.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.utils.ViewUtils;
import com.tj.tjbase.common.ConfigKeep;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.dialog_userbookin)
public class UserBookInDialog extends Dialog implements View.OnClickListener{

	@ViewInject(R.id.dialog_userbookin_text)
	private TextView userbookinText;

	@ViewInject(R.id.dialog_userbookin_text_rl)
	private RelativeLayout userbookinTextRl;

	@ViewInject(R.id.signalready_layout)
	private LinearLayout signalreadyLayout;

	@ViewInject(R.id.signalready_img)
	private ImageView signalready_img;

	@ViewInject(R.id.signalready_textview)
	private TextView signalready_textview;

	@ViewInject(R.id.dialog_userbookin_looktable)
	private TextView userbookinLooktable;



	private boolean isTodaySigned = false;
	private MyUserBookInListener listener;
	private int theme;
	private Context context;

	public UserBookInDialog(Context context, int theme, boolean isTodaySigned, MyUserBookInListener listener) {
		super(context, theme);
		this.context = context;
		this.isTodaySigned = isTodaySigned;
		this.listener = listener;
	}

	/**
	 * Leaves isTodaySigned false, so a dialog built this way always opens in the
	 * not-yet-checked-in state.
	 */
	public UserBookInDialog(Context context , MyUserBookInListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}


	protected UserBookInDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		View inflate = View.inflate(context, R.layout.dialog_userbookin, null);
		RelativeLayout rl = inflate.findViewById(R.id.dialog_bg_inner);
		rl.setBackgroundResource(android.R.color.transparent);
		rl = inflate.findViewById(R.id.dialog_bg_inner);
		// Reads the stored theme, falling back to AppTheme; any theme other than blue or yellow
		// gets the default background.
		theme = ConfigKeep.getThemeStyle(R.style.AppTheme);
		if (theme == R.style.AppTheme_blue) {
			rl.setBackgroundResource(R.drawable.dialog_userbookin_bg_blue);
		} else if (theme == R.style.AppTheme_yellow) {
			rl.setBackgroundResource(R.drawable.dialog_userbookin_bg_yellow);
		} else {
			rl.setBackgroundResource(R.drawable.dialog_userbookin_bg);
		}

		setContentView(inflate);
        // Fills the ViewInject fields and wires the Event method from this inflated view, so it
        // must run after inflation and before the fields below are read.
        x.view().inject(UserBookInDialog.this, inflate);

        // When already checked in, the prompt text is hidden, the done badge is shown and the
        // container stops taking clicks; otherwise the prompt is shown and the container is
        // clickable.
        if (isTodaySigned) {
            signalready_img.setImageResource(ViewUtils.getThemeImgResId(context,"signalready1"));
            userbookinText.setVisibility(View.GONE);
            signalreadyLayout.setVisibility(View.VISIBLE);
			signalready_textview.getPaint().setFakeBoldText(true);
            userbookinTextRl.setClickable(false);
        } else {
            userbookinText.setVisibility(View.VISIBLE);
            signalreadyLayout.setVisibility(View.GONE);
            userbookinText.getPaint().setFakeBoldText(true);
            userbookinTextRl.setClickable(true);
        }

	}

	@Event(value = {R.id.dialog_userbookin_text,R.id.dialog_userbookin_looktable,R.id.dialog_userbookin_text_rl})
	private void onBookInClicked(View view){
		onClick(view);
	}

	@Override
	public void onClick(View v) {
		// Forwards every click to the listener given at construction, without filtering by id.
		listener.onClick(v);
	}

	public interface MyUserBookInListener{
		void onClick(View v);
	}

}
