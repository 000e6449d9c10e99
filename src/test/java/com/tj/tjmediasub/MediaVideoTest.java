package com.tj.tjmediasub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.melrelor.sanyadailys.AppTestBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjmediasub.bean.MediaNewestListBean;
import com.tj.tjmediasub.bean.MediaTopFollowBean;
import com.tj.tjmediasub.fragment.MediaFollowListFragment;
import com.tj.tjmediasub.fragment.MediaHomeFragment;
import com.tj.tjmediasub.fragment.MediaMineFragment;
import com.tj.tjplayer.video.tv.TvVideoPlayer;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjvideo.binders.FineColumnItemBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Media accounts (follow feed, subscribing, media account registration) and the TV home, as the app opens them. */
public class MediaVideoTest extends AppTestBase {

    /** The screen the provider calls are made from (the service centre, the mine menu...). */
    private static Activity caller() {
        if (caller == null) caller = Robolectric.buildActivity(Activity.class).setup().get();
        return caller;
    }

    private static Activity caller;

    @Before
    public void newCaller() {
        caller = null;
    }

    /** Starts the screen the app's code asked for last through a provider. */
    private static Activity started() {
        return startIntent(shadowOf(caller()).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity startIntent(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void login(int id) {
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(id);
    }

    private static <T extends Fragment> T page(Activity home, Class<T> cls) {
        MediaHomeFragment f = (MediaHomeFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.media_home_container);
        for (Fragment p : f.getChildFragmentManager().getFragments()) if (cls.isInstance(p)) return cls.cast(p);
        return null;
    }

    @Test
    public void theFollowFeedListsTheServersChannelContents() {
        User.getInstance().setIsLogined(false);
        TJMediaSubProviderImplWrap.getInstance().launchMediaSubHomeActivity(caller(), "媒体号");
        Activity home = started();
        assertTrue(runUntil(() -> page(home, MediaFollowListFragment.class) != null
                && ((SmartRefreshView) page(home, MediaFollowListFragment.class).getView().findViewById(R.id.srv_refresh)).getRecyclerView().getAdapter().getItemCount() == 3, 5000));
        BaseBinderAdapter adapter = (BaseBinderAdapter) ((SmartRefreshView) page(home, MediaFollowListFragment.class).getView().findViewById(R.id.srv_refresh)).getRecyclerView().getAdapter();
        MediaTopFollowBean top = (MediaTopFollowBean) adapter.getData().get(0);
        assertEquals("为您推荐", top.getTitle());
        assertTrue(top.isShowFollowLogin());
        assertEquals("城市发布", top.getMySubList().get(0).getName());
        MediaNewestListBean first = (MediaNewestListBean) adapter.getData().get(1);
        assertEquals("城市发布", first.getFreChannelName());
        assertEquals("航拍：城市夜景", first.getContentList().get(0).getTitle());
        assertEquals("东城区融媒", ((MediaNewestListBean) adapter.getData().get(2)).getFreChannelName());
    }

    @Test
    public void subscribingNeedsLoginAndThenShowsInMySubscriptions() {
        User.getInstance().setIsLogined(false);
        TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(caller(), 3);
        Activity detail = started();
        TextView subscribe = detail.findViewById(R.id.btn_media_subscribe);
        assertTrue(runUntil(() -> "+ 订阅".contentEquals(subscribe.getText()), 5000));
        assertEquals("文旅生活", ((TextView) detail.findViewById(R.id.tv_media_name)).getText().toString());

        subscribe.performClick();
        assertEquals(UserLoginSimActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.store().<Map<String, Set<Integer>>>state("mediaSubscriptions", HashMap::new).isEmpty());

        login(1001);
        subscribe.performClick();
        assertTrue(runUntil(() -> "已订阅".contentEquals(subscribe.getText()), 5000));

        TJMediaSubProviderImplWrap.getInstance().launchMySubscribeActivity(caller());
        Activity mine = started();
        RecyclerView list = ((SmartRefreshView) mine.findViewById(R.id.srv_refresh)).getRecyclerView();
        assertTrue(runUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("文旅生活", ((TextView) row.findViewById(R.id.tv_channel_name)).getText().toString());
        assertEquals("已订阅", ((TextView) row.findViewById(R.id.tv_channel_subscribe)).getText().toString());
    }

    @Test
    public void registeringAMediaAccountPutsItUnderReview() {
        login(1001);
        TJMediaSubProviderImplWrap.getInstance().launchMediaSubHomeActivity(caller(), "媒体号");
        Activity home = started();
        ((ViewPager) home.findViewById(R.id.media_view_pager)).setCurrentItem(2);
        assertTrue(runUntil(() -> page(home, MediaMineFragment.class) != null
                && page(home, MediaMineFragment.class).getView().findViewById(R.id.media_state_none).getVisibility() == View.VISIBLE, 5000));
        View mineView = page(home, MediaMineFragment.class).getView();
        mineView.findViewById(R.id.btn_register).performClick();
        Activity register = startIntent(shadowOf(home).getNextStartedActivity());

        ((EditText) register.findViewById(R.id.media_register_phone)).setText("13800000001");
        register.findViewById(R.id.media_register_get_phone_code).performClick();
        Map<String, String> codes = server.store().state("authCodes", HashMap::new);
        assertTrue(runUntil(() -> codes.containsKey("13800000001"), 5000));
        ((EditText) register.findViewById(R.id.media_register_phone_code)).setText(codes.get("13800000001"));
        ((EditText) register.findViewById(R.id.media_register_pwd)).setText("secret1");
        ((EditText) register.findViewById(R.id.media_register_pwd_confirm)).setText("secret1");
        ((CheckBox) register.findViewById(R.id.media_register_privacy_checkbox)).setChecked(true);
        register.findViewById(R.id.media_register_btn).performClick();

        assertTrue(runUntil(register::isFinishing, 5000));
        assertTrue(runUntil(() -> mineView.findViewById(R.id.media_state_auditing).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, mineView.findViewById(R.id.media_state_none).getVisibility());
    }

    @Test
    public void theTvHomeListsTheChannels() {
        TJVideoProviderImplWrap.getInstance().launchTvVideoHomeActivity(caller());
        Activity tv = started();
        RecyclerView grid = tv.findViewById(R.id.rv_list);
        assertTrue(runUntil(() -> grid.getAdapter().getItemCount() == 4, 5000));
        BaseBinderAdapter adapter = (BaseBinderAdapter) grid.getAdapter();
        assertEquals("城市记录", ((FineColumnItemBean) adapter.getData().get(1)).getColumnTitle());
        assertEquals("健康大讲堂", ((FineColumnItemBean) adapter.getData().get(3)).getColumnTitle());
        TvVideoPlayer player = tv.findViewById(R.id.player_live);
        assertTrue(runUntil(() -> "城市新闻综合".contentEquals(player.getTitleTextView().getText()), 5000));
    }
}
