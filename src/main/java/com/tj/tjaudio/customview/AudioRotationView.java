/*
 * Shows a round cover image loaded with Glide and spins it forever with one ObjectAnimator on the
 * image's rotation. The first call to startOrStopLoop starts the animator. Later calls only flip
 * the inner update listener between pause and play, so the animator keeps running the whole time.
 * While paused, the listener pins the animated fraction to the value it had when the pause began
 * and keeps setting the play time back. On resume it clears the interpolator, so the spin carries
 * on from the same angle. release stops all of this and must be called when the view is discarded.
 */
package com.tj.tjaudio.customview;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tj.tjaudio.R;

/**
 * 主播封面和播放的转动圈岸边
 */

public class AudioRotationView extends LinearLayout {
    private ImageView mImageView;
    private ObjectAnimator mObjectAnimator;
    private BroadcastAnimatorUpdateListener mListener;
    /**
     * Stays true until the animator has been started once; startOrStopLoop uses it to tell the
     * first start apart from a toggle.
     */
    private boolean isFirst = true;

    /**
     * Only this constructor builds the content; the other two chain into it, so each path inflates
     * the layout exactly once.
     */
    public AudioRotationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AudioRotationView(Context context) {
        this(context, null);
    }

    public AudioRotationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes the single child of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.tjaudio_view_audio_rotation, this, false);
        mImageView = view.findViewById(R.id.audio_image_view);
        addView(view);
        LinearInterpolator lin = new LinearInterpolator();
        // One full turn takes 7000 ms at constant speed, about 51.4 degrees per second. Each cycle
        // restarts from 0, without end.
        mObjectAnimator = ObjectAnimator.ofFloat(mImageView, "rotation", 0f, 360f);
        mObjectAnimator.setDuration(7000);
        mObjectAnimator.setInterpolator(lin);
        mObjectAnimator.setRepeatMode(ValueAnimator.RESTART);//正向循环
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限转圈圈
        // The listener keeps a reference to the same animator so that its timer can reset that
        // animator's play time while paused.
        mListener = new BroadcastAnimatorUpdateListener(mObjectAnimator);
        mObjectAnimator.addUpdateListener(mListener);
    }

    /**
     * 设置封面地址
     */
    public void setPlayCoverUrl(String url) {
        // A null or empty url changes nothing, and the image already shown stays in place.
        if (!TextUtils.isEmpty(url)) {
            // centerInside fits the whole picture without cropping, and dontAnimate skips the
            // fade, so a spinning image is not cross-faded.
            RequestOptions options = new RequestOptions().centerInside()
                    .placeholder(R.drawable.tjbase_audio_shape_float_audio_transparent)
                    .dontAnimate();
            if (mImageView != null)
                Glide.with(mImageView.getContext()).load(url).apply(options).into(mImageView);
        }
    }

    /**
     * 暂停或开始旋转
     */
    public void startOrStopLoop() {
        // Trace: the first call starts the spin. The second finds isPlay true and pauses. The
        // third finds isPause true and resumes. After that, calls alternate between pause and
        // resume.
        if (isFirst) {
            mObjectAnimator.start();
            isFirst = false;
        } else if (mListener.isPause()) {
            mListener.play();
        } else if (mListener.isPlay()) {
            mListener.pause();
        }
    }

    /**
     * cancel leaves the image at its current angle, and removing the update listener ends the
     * pause handling. Call this when the view goes away so the endless animator does not keep
     * running.
     */
    public void release() {
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
            mObjectAnimator.removeAllListeners();
            mObjectAnimator.removeAllUpdateListeners();
        }
    }

    private class BroadcastAnimatorUpdateListener
            implements ValueAnimator.AnimatorUpdateListener {
        /**
         * isPause is the requested state. isPaused records whether the freeze has already been
         * applied for this pause, so the position is captured only once.
         */
        private boolean isPause = false;
        private boolean isPaused = false;
        private boolean isPlay = true;
        private ObjectAnimator animator;
        /**
         * These hold the fraction and play time reached when the pause began; the frozen
         * interpolator and the reset timer read them back.
         */
        private float fraction = 0.0f;
        private long mCurrentPlayTime = 0;

        public BroadcastAnimatorUpdateListener(ObjectAnimator animator) {
            this.animator = animator;
        }

        public boolean isPause() {
            return isPause;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void pause() {
            isPause = true;
            isPlay = false;
        }

        public void play() {
            isPause = false;
            // Clearing isPaused makes the next pause capture a fresh position instead of reusing
            // the old one.
            isPaused = false;
            isPlay = true;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (isPause) {
                if (!isPaused) {
                    // The capture runs on the first frame after pause(). At a quarter of a turn
                    // (1750 ms), fraction is 0.25.
                    mCurrentPlayTime = animation.getCurrentPlayTime();
                    fraction = animation.getAnimatedFraction();
                    // 冻结在当前进度
                    animation.setInterpolator(new TimeInterpolator() {
                        @Override
                        public float getInterpolation(float input) {
                            return fraction;
                        }
                    });
                    isPaused = true;
                }
                // On every paused frame, a one-frame timer sets the play time back to the captured
                // value. This keeps the elapsed time from running ahead, so the angle is unchanged
                // when the spin resumes.
                new CountDownTimer(ValueAnimator.getFrameDelay(), ValueAnimator.getFrameDelay()) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        animator.setCurrentPlayTime(mCurrentPlayTime);
                    }
                }.start();
            } else {
                // Per ValueAnimator, a null interpolator means linear interpolation, which
                // restores the constant-speed spin. This runs on every unpaused frame.
                animation.setInterpolator(null);
            }
        }
    }
}
