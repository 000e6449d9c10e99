/*
 * Hosts the app's main pages in a view pager driven by a bottom tab bar, and starts update and
 * push handling. onCreate builds five page fragments, then registers one tab per page, either from
 * the server theme (titles plus icon URLs, with local icons as placeholders) or from fixed local
 * titles and icons. The resulting mTabList feeds both the pager adapter and the page-change
 * listener, so index i in it is pager position i. Tab clicks move the pager, and page selection
 * sets the status bar font colour. After the UI is built, init checks for an update and starts
 * JPush, and any push payload in the launch or a later intent is parsed and routed.
 */
package com.melrelor.sanyadailys.ui.basic;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.apiupdate.AppUpdateManager;
import com.melrelor.sanyadailys.receiver.JPushOpenRout;
import com.melrelor.sanyadailys.ui.adapter.TabPagerAdapter;
import com.melrelor.sanyadailys.ui.base.BaseActivity;
import com.melrelor.sanyadailys.ui.composite.CompositeFragment;
import com.melrelor.sanyadailys.ui.home.HomeFragment;
import com.melrelor.sanyadailys.ui.news.NewsRainbowPagingListFragment;
import com.melrelor.sanyadailys.ui.paper.DigitalPaperFragment;
import com.melrelor.sanyadailys.view.MyViewPager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout and the view fields below are filled from xUtils annotations rather than findViewById
 * calls.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements AisenActivityHelper.EnableSwipeback{

    @ViewInject(R.id.main_view_pager)
    private MyViewPager viewPager;

    @ViewInject(R.id.main_bottom_layout)
    private ViewGroup bottomLayout;

    @ViewInject(R.id.main_bottom_tab)
    private MainBottomTabView mBottomTabView;

    /**
     * Tab beans in bar order; their index is the pager position used by the adapter and by
     * OnPageLisener.
     */
    private ArrayList<MainTabBean> mTabList = new ArrayList<MainTabBean>();

    /**
     * Pressed icons, index-aligned with mUSelectDefultIconList and mFragmentList; only read on the
     * custom theme path, where they go to the tab as its local pressed icon.
     */
    private ArrayList<Integer> mSelectDefultIconList = new ArrayList<>();
    private ArrayList<Integer> mUSelectDefultIconList = new ArrayList<>();
    /**
     * Pages in tab order: composite, web, study, paper, mine.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Title of the last default tab; onPageSelected compares tab names with it to pick the status
     * bar font colour.
     */
    private String strMainMineName = "我的";

    private HomeFragment homeFragment;
    private CompositeFragment compositeFragment;
    private Fragment mineFragment;

    @Override
    public boolean isGrayTheme() {
        return AppThemeManager.getInstance().isGrayTheme();
    }

    /**
     * Intent extra holding the push payload as a JSON string.
     */
    public static String INTENT_KEY_PUSH = "push_data";
    /**
     * JSON keys read from that payload in handleOpenClick.
     */
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatusBar();

        // Both icon lists follow the order of mFragmentList, so entry i belongs to page i.
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_news_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_media_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_study_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_digitalnewspaper_presse);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_mine_press);

        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_news);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_media);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_study);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_digitalnewspaper);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_mine);

        compositeFragment = new CompositeFragment();

        TJMediaSubProviderImplWrap.getInstance().getMediaHomeFragment(context);
        // The web tab loads the page "zhengwu.html" under the configured host.
        Fragment webFragment = TJWebProviderImplWrap.getInstance().launchWebMainPageFragment(TJBase.getInstance().getHost() + "zhengwu.html");

        DigitalPaperFragment paperFragment = DigitalPaperFragment.newInstance();

        NewsRainbowPagingListFragment studyFragment = NewsRainbowPagingListFragment.newInstance(ConfigKeep.getStudyColumnId());
        studyFragment.setNoListCover(true);
        String columnCover = ConfigKeep.getStudyColumnCover();
        // When no cover is stored, a fixed non-empty value is passed instead of an empty one.
        if (TextUtils.isEmpty(columnCover)){
            studyFragment.setColumnCover("123");
        }else{
            studyFragment.setColumnCover(columnCover);
        }

        mineFragment = TJUserProviderImplWrap.getInstance().launchFragmentUserMineSim();

        mFragmentList.add(compositeFragment);
        mFragmentList.add(webFragment);
        mFragmentList.add(studyFragment);
        mFragmentList.add(paperFragment);
        mFragmentList.add(mineFragment);

        // Each server tab i is paired with page i and icons i, so the third server tab always
        // shows studyFragment whatever its title; only the text and the two icon URLs come from
        // the theme.
        if (AppThemeManager.getInstance().isCustomTheme()){
            List<MainTabBean> mainTabBeanList = AppThemeManager.getInstance().getAppTheme().getAppTabsArr();
            for (int i=0;i<mainTabBeanList.size();i++){
                MainTabBean bean = mainTabBeanList.get(i);
                String title = bean.getText();
                String passUrl = bean.getUncheckPicUrl();
                String activeUrl = bean.getCheckedPicUrl();
                Fragment itemFragment = mFragmentList.get(i);
                Integer selectIcon = mSelectDefultIconList.get(i);
                Integer uSelectIcon = mUSelectDefultIconList.get(i);
                MainTabBean tabBean = mBottomTabView.addMainTab(title, itemFragment, selectIcon, uSelectIcon, activeUrl, passUrl);
                mTabList.add(tabBean);
            }
        } else {
            // Fixed titles with empty icon URLs, so the tab relies on the local drawables passed
            // next to them.
            mTabList.add(mBottomTabView.addMainTab("首页", compositeFragment, R.mipmap.tabbar_icon_news_press, R.mipmap.tabbar_icon_news, "", ""));
            mTabList.add(mBottomTabView.addMainTab("政务服务", webFragment, R.mipmap.tabbar_icon_service_press, R.mipmap.tabbar_icon_service, "", ""));
            mTabList.add(mBottomTabView.addMainTab("学习", studyFragment, R.mipmap.tabbar_icon_study_press, R.mipmap.tabbar_icon_study, "", ""));
            mTabList.add(mBottomTabView.addMainTab("数字报", paperFragment, R.mipmap.tabbar_icon_digitalnewspaper_presse, R.mipmap.tabbar_icon_digitalnewspaper, "", ""));
            mTabList.add(mBottomTabView.addMainTab(strMainMineName, mineFragment, R.mipmap.tabbar_icon_mine_press, R.mipmap.tabbar_icon_mine, "", ""));
        }

        viewPager.setCanScroll(false);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), mTabList);
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page alive, so switching tabs does not
        // rebuild fragments.
        viewPager.setOffscreenPageLimit(mTabList.size());
        viewPager.addOnPageChangeListener(new OnPageLisener());

        mBottomTabView.invalidateMenu();
        // Clicks jump straight to the page without scrolling; returning false from
        // isInterruptMainClick lets every click through.
        mBottomTabView.setOnMainTabClickListener(new MainBottomTabView.OnMainTabClickListener() {
            @Override
            public void onMainTabClick(MainTabBean mainTab, int position) {
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public boolean isInterruptMainClick(MainTabBean mainTab, int position) {
                return false;
            }
        });
        // Tab 0 is checked at start.
        mBottomTabView.setMainTabCheck(DEFULT_TAB);

        // Runs after the tab bar exists, because initJPush posts its work on mBottomTabView.
        init();
        // A push opened on a cold start arrives in the launch intent (SplashActivity puts push_data).
        getJPushMessage(getIntent());
    }


    /**
     * Results that reach the activity are also handed to the mine page so it can react to screens
     * it opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mineFragment){
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static final int DEFULT_TAB = 0;

    /**
     * Only page selection is handled; the scroll callbacks are left empty.
     */
    private class OnPageLisener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // mTabList.get(position) relies on positions matching the list, which holds because
            // the adapter is built from the same list.
            if (mTabList != null && mTabList.size() > 0){
                // light status bar text on the "mine" tab, dark text elsewhere
                if (mTabList.get(position).getName().equals(strMainMineName)){
                    ImmersionBar.with(MainActivity.this)
                            .statusBarDarkFont(false)
                            .init();
                }else{
                    ImmersionBar.with(MainActivity.this)
                            .statusBarDarkFont(true)
                            .init();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


    }

    /**
     * Umeng session stats and the shared video player follow the activity's resume and pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Releasing all videos here frees the player shared with the pages when the host goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    /**
     * Update check first, then the permission check and push setup.
     */
    private void init() {
        AppUpdateManager.getInstance().updateApp(MainActivity.this, false);

        initJPUSHAPP();
    }

    /**
     * GONE removes the bar from layout, so the pager can use the freed space.
     */
    public void showBottomLayout(){
        bottomLayout.setVisibility(View.VISIBLE);
    }

    public void hideBottomLayout(){
        bottomLayout.setVisibility(View.GONE);
    }

    private void bindBackEvent(TabLayout.Tab tab) {
        setOnClickBackKeyListener(homeFragment);
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // A registered back listener gets the key first; if it consumes it, the exit logic is
            // skipped.
            if (onClickBackKeyListener != null && onClickBackKeyListener.onClickBackKey()) {
                return true;
            }

            // press back twice within 2 seconds to exit
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initJPUSHAPP(){

        // With READ_PHONE_STATE granted, push starts at once; otherwise the stored refusal time
        // decides whether to ask again.
        if (PermissionManager.getInstance().checkPermissions(MainActivity.this, Manifest.permission.READ_PHONE_STATE)){
            initJPush();
        }else {
            long refusedTime = ConfigKeep.getHomePermissionRefusedTime();
            // ask again only if the last refusal was more than 48 hours ago
            if (refusedTime != 0 && System.currentTimeMillis() - refusedTime > 48 * 60 * 60 * 1000){
                PermissionManager.getInstance().requestEachCombined(MainActivity.this, new PermissionCallBack() {
                    @Override
                    public void onGranted(String permission) {
                        initJPush();
                    }

                    @Override
                    public void onDenied(String permission) {
                        // A new refusal restarts the 48-hour wait, and push still starts without
                        // the permission.
                        ConfigKeep.setHomePermissionRefusedTime(System.currentTimeMillis());
                        initJPush();
                    }

                    // A never-ask denial leaves both the stored time and push setup untouched.
                    @Override
                    public void onDeniedWithNeverAsk(String permission) {

                    }
                }, Manifest.permission.READ_PHONE_STATE);
            }else{
                initJPush();
            }
        }

        // The observer is tied to this activity's lifecycle; each event turns the JPush service on
        // or off to match the user's push setting.
        LiveEventBus
                .get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE, JPushMessageEvent.class)
                .observe(MainActivity.this, new Observer<JPushMessageEvent>() {
                    @Override
                    public void onChanged(JPushMessageEvent messageEvent) {
                        // Errors from the SDK are swallowed, so the preference below is still
                        // saved.
                        try {
                            if (messageEvent.isOpenState()) {
                                JPushInterface.resumePush(context.getApplicationContext());
                            } else {
                                JPushInterface.stopPush(context.getApplicationContext());
                            }
                        } catch (Exception e) {
                        }
                        ConfigKeep.setAllowPush(messageEvent.isOpenState());
                    }
                });
    }

    /**
     * Both branches run the same JPush setup steps: logging off, auto wakeup off, init, then the
     * app's start helper.
     */
    private void initJPush(){
        if (null != mBottomTabView){
            // When the tab bar exists, the setup runs on the main thread one second later instead
            // of at once.
            mBottomTabView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志
                    JCollectionAuth.enableAutoWakeup(getApplicationContext(), false);
                    JPushInterface.init(getApplicationContext());
                    Utils.startJPush(MainActivity.this.context, getSupportFragmentManager());
                }
            }, 1000);
        }else {
            JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志
            JCollectionAuth.enableAutoWakeup(getApplicationContext(), false);
            JPushInterface.init(getApplicationContext());
            Utils.startJPush(MainActivity.this.context, getSupportFragmentManager());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent, not the one that first started
        // the activity.
        setIntent(intent);
        getJPushMessage(intent);
    }

    private void getJPushMessage(Intent intent){
        if (intent != null) {
            String jsonData = intent.getStringExtra(INTENT_KEY_PUSH);
            // TextUtils.isEmpty already covers both null and "", so payloads missing or empty are
            // ignored.
            if (!TextUtils.isEmpty(jsonData) && !"".equals(jsonData)){
                handleOpenClick(jsonData);
            }
        }
    }

    /**
     * Parses the payload, routes the user by its extras, then reports the open to JPush; a
     * malformed payload only logs an error.
     */
    private void handleOpenClick(String jsonData) {
        String title = "";
        String content = "";
        String extras = "";
        String msgId = "";
        byte platform = 0;
        Log.d(TAG, "用户点击打开了通知");
        Log.e(TAG,"msg content is " + jsonData);
        if (TextUtils.isEmpty(jsonData)){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // optString and optInt return "" and 0 for missing keys, so a payload without rom_type
            // counts as platform 0.
            msgId = jsonObject.optString(KEY_MSGID);
            // The int is narrowed to a byte because reportNotificationOpened takes the platform as
            // a byte.
            platform = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            title = jsonObject.optString(KEY_TITLE);
            content = jsonObject.optString(KEY_CONTENT);
            extras = jsonObject.optString(KEY_EXTRAS);
            StringBuilder sb = new StringBuilder();
            sb.append("msgId:");
            sb.append(String.valueOf(msgId));
            sb.append("\n");
            sb.append("title:");
            sb.append(String.valueOf(title));
            sb.append("\n");
            sb.append("content:");
            sb.append(String.valueOf(content));
            sb.append("\n");
            sb.append("extras:");
            sb.append(String.valueOf(extras));
            sb.append("\n");
            sb.append("platform:");
            sb.append(getPushSDKName(platform));
            // Routing uses only the extras string; title and content do not affect where the user
            // goes.
            JPushOpenRout.processNotificationOpen(MainActivity.this , extras);
            JPushInterface.reportNotificationOpened(MainActivity.this, msgId, platform);
        } catch (JSONException e) {
            Log.e(TAG, "parse notification error");
        }
    }

    /**
     * Any code not listed, such as 6 or 7, keeps the default name "jpush".
     */
    private String getPushSDKName(byte data){
        String name = "jpush";
        switch (data) {
            /* jpush platform 0 */
            case 0:
                name = "jpush";
                break;
            /* xiaomi platform 1 */
            case 1:
                name = "xiaomi";
                break;
            /* huawei platform 2 */
            case 2:
                name = "huawei";
                break;
            /* meizu platform 3 */
            case 3:
                name = "meizu";
                break;
            /* oppo platform 4 */
            case 4:
                name = "oppo";
                break;
            /* vivo platform 5 */
            case 5:
                name = "vivo";
                break;
            /* fcm platform 8 */
            case 8:
                name = "fcm";
                break;
        }
        return name;
    }

    /**
     * Part of the swipe-back contract; this screen always allows it.
     */
    @Override
    public boolean canSwipe() {
        return true;
    }
}
