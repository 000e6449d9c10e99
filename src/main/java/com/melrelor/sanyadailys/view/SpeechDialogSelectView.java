/*
 * Builds a read-aloud control panel from one inflated layout, with a play/pause toggle, four speed
 * buttons and two voice choices. Speed and voice clicks only change local state and their
 * highlight. The chosen speed and voice reach the caller only through SpeechCallBack, and only
 * when the play button is tapped. A change made while playing is therefore not reported until the
 * next play tap. The callback is optional and is set after construction with setSpeechCallBack.
 */
package com.melrelor.sanyadailys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrelor.sanyadailys.R;

public class SpeechDialogSelectView extends LinearLayout implements  View.OnClickListener{

    /**
     * These four values are the only ones updateSpeedStatus highlights, and the chosen value
     * itself is what the callback receives as speed.
     */
    public static final int SPEED_0 = 3;
    public static final int SPEED_5 = 5;
    public static final int SPEED_8 = 7;
    public static final int SPEED_12 = 10;

    /**
     * Starts at SPEED_5, so the second button is highlighted when the view first appears.
     */
    private int speed = SPEED_5;
    /**
     * 1 means the man option and any other value the woman option; it starts at 0, so the woman
     * text is highlighted first.
     */
    private int voiceSex = 0;

    private ImageView speechBtnPlay;

    private ImageView speechBtn1;
    private ImageView speechBtn2;
    private ImageView speechBtn3;
    private ImageView speechBtn4;

    private TextView speechBtnMan;
    private TextView speechBtnWoman;

    /**
     * Flipped only by the play button and never reset by speed or voice clicks; it decides both
     * the flag sent to the callback and whether the play or pause icon shows.
     */
    private boolean isPlaying = false;

    private SpeechDialogSelectView.SpeechCallBack mSpeechCallBack;

    public SpeechDialogSelectView(Context context) {
        super(context);
        initView(context);
    }

    public SpeechDialogSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SpeechDialogSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Inflated without attaching, then added once below with addView; the two status updates
        // must come after the lookups because they touch these views.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_speech_dialog_select_view, this, false);

        speechBtnPlay = (ImageView) inflate.findViewById(R.id.dialog_btn_play);
        speechBtnPlay.setOnClickListener(this);

        speechBtn1 = (ImageView) inflate.findViewById(R.id.speech_btn_1);
        speechBtn1.setOnClickListener(this);
        speechBtn2 = (ImageView) inflate.findViewById(R.id.speech_btn_2);
        speechBtn2.setOnClickListener(this);
        speechBtn3 = (ImageView) inflate.findViewById(R.id.speech_btn_3);
        speechBtn3.setOnClickListener(this);
        speechBtn4 = (ImageView) inflate.findViewById(R.id.speech_btn_4);
        speechBtn4.setOnClickListener(this);

        speechBtnMan = (TextView) inflate.findViewById(R.id.speech_voice_men);
        speechBtnMan.setOnClickListener(this);
        speechBtnWoman = (TextView) inflate.findViewById(R.id.speech_voice_women);
        speechBtnWoman.setOnClickListener(this);

        addView(inflate);

        updateVoiceStatus();
        updateSpeedStatus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn_play:
                // Each tap flips the state, notifies the callback with the new state plus the
                // current speed and voice, then swaps the icon; for example, the first tap sends
                // true and shows the pause icon.
                if (isPlaying) {
                    isPlaying = false;
                    if (mSpeechCallBack != null) {
                        mSpeechCallBack.onPlayClick(false, speed, voiceSex);
                    }
                    speechBtnPlay.setImageResource(R.drawable.icon_news_detail_play);
                } else {
                    isPlaying = true;
                    if (mSpeechCallBack != null) {
                        mSpeechCallBack.onPlayClick(true, speed, voiceSex);
                    }
                    speechBtnPlay.setImageResource(R.drawable.icon_news_detail_pause);
                }
                break;
            case R.id.speech_btn_1:
                speed = SPEED_0;
                updateSpeedStatus();
                break;
            case R.id.speech_btn_2:
                speed = SPEED_5;
                updateSpeedStatus();
                break;
            case R.id.speech_btn_3:
                speed = SPEED_8;
                updateSpeedStatus();
                break;
            case R.id.speech_btn_4:
                speed = SPEED_12;
                updateSpeedStatus();
                break;
            case R.id.speech_voice_men:
                voiceSex = 1;
                updateVoiceStatus();
                break;
            case R.id.speech_voice_women:
                voiceSex = 0;
                updateVoiceStatus();
                break;
        }
    }

    private void updateSpeedStatus() {
        // Exactly one button gets the highlight shape and the other three are cleared; a speed
        // outside the four constants would leave every background as it was.
        switch (speed) {
            case SPEED_0:
                speechBtn1.setBackgroundResource(R.drawable.shape_bg_speech_btn_icon);
                speechBtn2.setBackground(null);
                speechBtn3.setBackground(null);
                speechBtn4.setBackground(null);
                break;
            case SPEED_5:
                speechBtn1.setBackground(null);
                speechBtn2.setBackgroundResource(R.drawable.shape_bg_speech_btn_icon);
                speechBtn3.setBackground(null);
                speechBtn4.setBackground(null);
                break;
            case SPEED_8:
                speechBtn1.setBackground(null);
                speechBtn2.setBackground(null);
                speechBtn3.setBackgroundResource(R.drawable.shape_bg_speech_btn_icon);
                speechBtn4.setBackground(null);
                break;
            case SPEED_12:
                speechBtn1.setBackground(null);
                speechBtn2.setBackground(null);
                speechBtn3.setBackground(null);
                speechBtn4.setBackgroundResource(R.drawable.shape_bg_speech_btn_icon);
                break;
        }
    }

    private void updateVoiceStatus() {
        // The selected option takes the theme colour and the other one the grey colour.
        if (voiceSex == 1) {
            speechBtnMan.setTextColor(getContext().getResources().getColor(R.color.color_theme));
            speechBtnWoman.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        } else {
            speechBtnMan.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            speechBtnWoman.setTextColor(getContext().getResources().getColor(R.color.color_theme));
        }
    }

    /**
     * May be null; each call site checks before use.
     */
    public void setSpeechCallBack(SpeechCallBack speechCallBack) {
        mSpeechCallBack = speechCallBack;
    }

    public interface SpeechCallBack{
        void onPlayClick(boolean isPlaying, int speed, int voiceSex);
    }
}
