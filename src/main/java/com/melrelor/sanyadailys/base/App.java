/*
 * Runs once per process to configure the shared TJBase layer and image loading, register routes,
 * and start the third-party SDKs if the user has already agreed to the privacy policy. Setup order
 * matters: the static instance is set first, the TJBase chain runs before the saved node code
 * replaces its default, and routes are registered before ARouter starts.
 */
package com.melrelor.sanyadailys.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.melrelor.lib.swipeback.ActivityLifecycleHelper;
import com.melrelor.sanyadailys.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.route.RouteRegister;
import com.tj.tjbase.skin.SkinType;

/**
 * 应用入口：配置 TJBase（请求地址、节点、存储、图标、字体）、xUtils、数据库、换肤、路由；
 * 用户同意隐私政策后（SplashActivity 里同意时，或以前已同意的再次启动时）才初始化第三方 SDK。
 */
public class App extends Application {

    /** 请求地址的唯一设置：Java 系统属性 citynews.host */
    public static final String HOST_PROPERTY = "citynews.host";
    public static final String DEFAULT_HOST = "http://127.0.0.1:8089/";
    /** 默认节点（市本级） */
    public static final String NODE_CODE = "0001";

    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // 侧滑返回需要的页面栈
        ActivityLifecycleHelper lifecycleHelper = ActivityLifecycleHelper.build();
        registerActivityLifecycleCallbacks(lifecycleHelper);

        // The host comes from the citynews.host system property, or DEFAULT_HOST when that is
        // unset; NODE_CODE here is only a default, because the saved node is applied after this
        // chain and replaces it.
        TJBase.getInstance().init(this)
                .withHost(System.getProperty(HOST_PROPERTY, DEFAULT_HOST))
                .withNodeCode(NODE_CODE)
                .withSpFileName("citynews_sp")
                .withIcon(R.mipmap.ic_launcher)
                .withFontType("DejaVuSerif.ttf")
                .withDebug(false)
                .setActivityLifecycleHelper(lifecycleHelper)
                .initXUtils()
                .initDaoConfig()
                .initSkin(SkinType.SKIN_BLUE)
                .initAudioPlayer();
        // ImageLoaderInterface 的 imageLoader 用前须初始化
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // 以前切换过城市：请求带保存的节点
        TJBase.getInstance().withNodeCode(ConfigKeep.getNodeCode());

        RouteRegister.register();
        ARouter.init(this);

        // 以前已同意隐私政策：本次启动直接初始化 SDK（SplashActivity 只在用户点同意时调用）
        if (SPUtils.getInstance().getBoolean("SP_PRIVACY", false)) {
            // A missing SP_PRIVACY key counts as not agreed, so a first launch skips SDK setup
            // here.
            initSdkWithPrivacyAgreement();
        }
    }

    /**
     * 同意隐私政策后初始化的 SDK：友盟分享与第三方登录、定位
     */
    public void initSdkWithPrivacyAgreement() {
        // Location is initialised after the share setup, on the same TJBase instance.
        TJBase.getInstance()
                .initUMShare("", "", "", "", "", "", "")
                .initLocation();
    }
}
