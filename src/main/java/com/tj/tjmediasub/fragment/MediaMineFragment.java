/*
 * Shows the logged-in user's media registration state by switching among four overlay views (not
 * logged in, not registered, under review, rejected), or, once approved, by embedding
 * MediaMinePassFragment in a container. initEventAndData binds the views and buttons, subscribes
 * to two LiveEventBus channels, then calls requestData. requestData runs again on every login,
 * logout or media-state event, so the screen follows account changes without being recreated. When
 * a user is logged in, requestData asks MediaStateManager to sync and, on success, reads the
 * cached status back from the same singleton. mMediaMinePassFragment is the one piece of state
 * shared across refreshes: it is set when the approved page is shown and removed on every other
 * outcome.
 */
package com.tj.tjmediasub.fragment;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjmediasub.MineMediaRegisterActivity;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MineMediaStatusEvent;
import com.tj.tjmediasub.manager.MediaStateManager;

/**
 * 我的媒体状态显示
 */
public class MediaMineFragment extends JBaseFragment implements View.OnClickListener
{
    /**
     * Child fragment committed in the approved state; removePassFragment needs this reference to
     * take it back out when the state later changes to anything else.
     */
    private MediaMinePassFragment mMediaMinePassFragment;

    // 未登录状态
    private View mViewNoLogin;
    // 状态未设置
    private View mViewNone;
    // 审核中
    private View mViewAuditing;
    // 审核失败
    private View mViewFailed;
    // 加载/错误
    private EmptyLayout mEmptyView;

    // 马上注册、重新申请、登录
    private View mBtnRegister, mBtnRepeatRegister, mBtnLogin;

    public static MediaMineFragment newInstance()
    {
        return new MediaMineFragment();
    }

    @Override
    protected int getLayout()
    {
        return R.layout.tjmedia_fragment_media_mine_layout;
    }

    @Override
    protected void initEventAndData()
    {
        mViewNoLogin = findViewById(R.id.media_state_no_login);
        mEmptyView = findViewById(R.id.media_loading_view);
        mViewNone = findViewById(R.id.media_state_none);
        mViewAuditing = findViewById(R.id.media_state_auditing);
        mViewFailed = findViewById(R.id.media_state_failed);

        mBtnRegister = findViewById(R.id.btn_register);
        mBtnRepeatRegister = findViewById(R.id.btn_reapply);
        mBtnLogin = findViewById(R.id.btn_login);
        mBtnRegister.setOnClickListener(this);
        mBtnRepeatRegister.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        // Observers are registered before the first request, so a login change that happens while
        // the first sync is in flight still triggers a fresh request.
        registerObserver();
        requestData();
    }

    /**
     * 请求我的媒体状态
     */
    private void requestData()
    {
        // Loading layer goes up first; every path below takes it down: the logged-out branch and a
        // successful sync hide it, and a failed sync switches it to the no-network status.
        showMediaLoading();
        if (!User.isAlreadyLogined())
        {// 未登录状态
            // 移除媒体审核成功页面
            removePassFragment();
            mViewNone.setVisibility(View.GONE);
            mViewFailed.setVisibility(View.GONE);
            mViewAuditing.setVisibility(View.GONE);
            mViewNoLogin.setVisibility(View.VISIBLE);
            hideMediaLoading();
            return;
        }
        // Cleared before the async sync so the login prompt from an earlier logged-out state does
        // not linger after the user signs in.
        mViewNoLogin.setVisibility(View.GONE);
        MediaStateManager.getInstance().getMineSanYaMediaStatus(new MediaStateManager.OnRefreshMineMediaCallBack()
        {
            @Override
            public void onSyncStatusSuccess()
            {
                hideMediaLoading();
                // The callback carries no status, so the value is read from the manager's cached
                // state that the sync has just updated.
                int status = MediaStateManager.getInstance().getMineMediaStatus();
                updateMediaStateView(status);
            }

            @Override
            public void onSyncStatusFailed(String msg)
            {
                // Only the EmptyLayout changes here; the state views keep whatever visibility they
                // had from the previous result.
                showMediaError();
            }
        });
    }

    /**
     * 根据我的媒体状态显示不同的内容
     *
     * @param status 媒体状态
     */
    private void updateMediaStateView(int status)
    {
        // Each known state makes at most one of the three state views visible, and only the
        // approved state fills the container. An unknown status hits default and changes nothing,
        // leaving the previous views on screen.
        switch (status)
        {
            case MediaStateManager.MEDIA_STATE_NONE: // 未注册
                mViewNone.setVisibility(View.VISIBLE);
                mViewFailed.setVisibility(View.GONE);
                mViewAuditing.setVisibility(View.GONE);
                removePassFragment();
                break;
            case MediaStateManager.MEDIA_STATE_AUDITING:// 审核中
                mViewNone.setVisibility(View.GONE);
                mViewFailed.setVisibility(View.GONE);
                mViewAuditing.setVisibility(View.VISIBLE);
                removePassFragment();
                break;
            case MediaStateManager.MEDIA_STATE_FAILED:// 未通过
                mViewNone.setVisibility(View.GONE);
                mViewFailed.setVisibility(View.VISIBLE);
                mViewAuditing.setVisibility(View.GONE);
                removePassFragment();
                break;
            case MediaStateManager.MEDIA_STATE_PASSED://已通过，显示媒体数据页面
                mViewNone.setVisibility(View.GONE);
                mViewFailed.setVisibility(View.GONE);
                mViewAuditing.setVisibility(View.GONE);
                // 插入媒体数据Fragment显示列表内容; like the removal, this may run after state has been saved
                mMediaMinePassFragment = MediaMinePassFragment.newInstance();
                // replace swaps out whatever is in the container, so repeated approved results do
                // not stack fragments. commitAllowingStateLoss lets this run from the async
                // callback even after the fragment's state has been saved.
                getChildFragmentManager().beginTransaction().replace(R.id.media_pass_fragment_container, mMediaMinePassFragment).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Register and re-apply both open the same registration screen; login is handed to the
        // user module.
        int id = v.getId();

        if (id == R.id.btn_register)
        {
            handleRegisterClick();
        } else if (id == R.id.btn_reapply)
        {
            handleRegisterClick();
        } else if (id == R.id.btn_login)
        {
            TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
        }

    }

    @Override
    public void onDestroy()
    {
        // Detaches both bus observers before the base class tears the fragment down.
        removeObserver();
        super.onDestroy();
    }

    /**
     * 去注册
     */
    private void handleRegisterClick()
    {
        startActivity(new Intent(getContext(), MineMediaRegisterActivity.class));
    }

    private void showMediaLoading()
    {
        // The null checks cover callbacks that could arrive before initEventAndData has bound the
        // view.
        if (mEmptyView != null)
            mEmptyView.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    private void hideMediaLoading()
    {
        if (mEmptyView != null)
            mEmptyView.hideAllView();
    }

    private void showMediaError()
    {
        if (mEmptyView != null)
            mEmptyView.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
    }

    private void removePassFragment()
    {
        // isAdded skips a fragment that was never attached or is already removed; the field itself
        // is not cleared, so the check guards later calls too.
        if (mMediaMinePassFragment != null && mMediaMinePassFragment.isAdded())
        {
            getChildFragmentManager().beginTransaction().remove(mMediaMinePassFragment).commitAllowingStateLoss();
        }
    }

    private Observer<UserMessageEvent> mLoginObserver = new Observer<UserMessageEvent>()
    {
        @Override
        public void onChanged(UserMessageEvent userMessageEvent)
        {
            if (userMessageEvent == null)
                return;

            // Only a successful login and a logout trigger a re-sync; any other login-state value
            // is ignored.
            if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                    || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)
            {
                requestData();
            }
        }
    };
    private Observer<MineMediaStatusEvent> mMediaStateObserver = new Observer<MineMediaStatusEvent>()
    {
        @Override
        public void onChanged(MineMediaStatusEvent mediaMineEntity)
        {
            // The event payload is not used; any media-state event simply re-syncs from the
            // server.
            requestData();
        }
    };

    private void registerObserver()
    {
        // observe(this, …) ties delivery to this fragment's lifecycle, so events reach requestData
        // only while the fragment is active.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, mLoginObserver);
        LiveEventBus.get(MineMediaStatusEvent.REFRESH_MINE_MEDIA_STATE, MineMediaStatusEvent.class).observe(this, mMediaStateObserver);
    }

    private void removeObserver()
    {
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).removeObserver(mLoginObserver);
        LiveEventBus.get(MineMediaStatusEvent.REFRESH_MINE_MEDIA_STATE, MineMediaStatusEvent.class).removeObserver(mMediaStateObserver);
    }
}
