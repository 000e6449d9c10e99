/*
 * Binds the header item of the mine page, switching between a logged-in panel and a login panel
 * according to the shared User instance. When logged in, it shows the avatar, a display name, the
 * score and the check-in state from the bound data; otherwise it shows a login prompt. The binder
 * itself handles every click, dispatching by view id to the login listener for the four login
 * icons and to the top listener for the avatar and the check-in text.
 */
package com.tj.tjuser.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.listeners.OnMineLoginClickListener;
import com.tj.tjuser.listeners.OnMineUserTopClickListener;

public class UserInfoTopItemBinder extends QuickItemBinder<UserInfoTopItemBean> implements View.OnClickListener {

    private OnMineLoginClickListener onMineLoginClickListener;

    private OnMineUserTopClickListener onMineUserTopClickListener;

    public UserInfoTopItemBinder(OnMineLoginClickListener mineLoginClickListener, OnMineUserTopClickListener onMineUserTopClickListener) {
        this.onMineLoginClickListener = mineLoginClickListener;
        this.onMineUserTopClickListener = onMineUserTopClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjuser_mine_login_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, UserInfoTopItemBean data) {
        RelativeLayout rlNoLogin = holder.getView(R.id.rl_nologin);
        RelativeLayout rlLogin = holder.getView(R.id.rl_login);

        // Listeners are attached on every bind, including to views in the hidden panel; onClick
        // tells them apart only by id.
        holder.getView(R.id.iv_phone_login).setOnClickListener(this);
        holder.getView(R.id.iv_qq_login).setOnClickListener(this);
        holder.getView(R.id.iv_weixin_login).setOnClickListener(this);
        holder.getView(R.id.iv_weibo_login).setOnClickListener(this);


        ImageView ivAvatar = holder.getView(R.id.useravatar);
        ivAvatar.setOnClickListener(this);
        TextView mLoginText = holder.getView(R.id.loginText);

        TextView mBookin = holder.getView(R.id.bookinText);

        //积分
        TextView tv_integral_num = holder.getView(R.id.tv_integral_num);

        User mUser = User.getInstance();
        // A null instance counts as logged out, so the logged-in branch can dereference mUser.
        boolean isLogined = mUser != null && mUser.isLogined();
        if(isLogined) {
            rlLogin.setVisibility(View.VISIBLE);
            rlNoLogin.setVisibility(View.GONE);

            GlideUtils.loadUserPhotoCircleImage(ivAvatar, mUser.getPhotoUrl());
            String username = mUser.getUsername();
            if(!TextUtils.isEmpty(username)) {
                username = username.trim();
            }
            // A name made only of spaces trims to empty and falls back to the phone number, masked
            // when it has more than 10 characters: 12345678901 becomes 123****8901 (the first
            // three, four stars, then everything from index 7 on); a shorter or empty phone shows
            // empty text.
            if(TextUtils.isEmpty(username) || (username.length() == 0)) {
                String phone = mUser.getPhone();
                if(!TextUtils.isEmpty(phone) && phone.length() > 10) {
                    mLoginText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
                } else {
                    mLoginText.setText("");
                }
            } else {
                mLoginText.setText(username);
            }

            // Concatenates the localized prefix string with the raw total score, adding no
            // separator.
            tv_integral_num.setText(getContext().getResources().getString(R.string.tjuser_ic_score_str) + data.getTotalScore());

            if (data.isBookin()) {
                mBookin.setText("已签到");
            } else {
                mBookin.setText("签到");
            }
            // The tag records the check-in state at bind time; onClick casts it back to Boolean
            // and passes it on, so a click reports the state that was shown rather than re-reading
            // the data.
            mBookin.setTag(data.isBookin());
            mBookin.setOnClickListener(this);
        } else {
            rlNoLogin.setVisibility(View.VISIBLE);
            rlLogin.setVisibility(View.GONE);
            mLoginText.setText(getContext().getResources().getString(R.string.tjuser_login_phone_str));
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_phone_login) {
            if (onMineLoginClickListener != null) onMineLoginClickListener.onClickLoginPhone();
        } else if (v.getId() == R.id.iv_qq_login) {
            if (onMineLoginClickListener != null) onMineLoginClickListener.onClickLoginQQ();
        } else if (v.getId() == R.id.iv_weixin_login) {
            if (onMineLoginClickListener != null) onMineLoginClickListener.onClickLoginWeixin();
        } else if (v.getId() == R.id.iv_weibo_login) {
            if (onMineLoginClickListener != null) onMineLoginClickListener.onClickLoginWeibo();
        } else if (v.getId() == R.id.useravatar) {
            if (onMineUserTopClickListener != null) onMineUserTopClickListener.onClickUserInfo();
        } else if (v.getId() == R.id.bookinText) {
            if (onMineUserTopClickListener != null) {
                boolean isBookin = (Boolean) v.getTag();
                onMineUserTopClickListener.onClickBookin(v, isBookin);
            }
        }
    }
}
