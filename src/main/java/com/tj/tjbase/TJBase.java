/*
 * Holds app-wide configuration in one lazily created singleton. init stores the Application, the
 * with* calls record settings and return this for chaining, and the init* calls start libraries
 * from whatever has been stored so far. The getters for context, debug, sp name, host, node code
 * and icon first run checkConfig, which throws unless init, withFontType, withSpFileName,
 * withHost, withNodeCode and withIcon have all been applied. The setup order therefore matters:
 * init first, then the with* settings, then the init* steps that read them. initAudioPlayer acts
 * only in the process whose name matches the package.
 */
package com.tj.tjbase;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyConfig;
import com.melrelor.lib.swipeback.ActivityLifecycleHelper;
import com.melrelor.lib.swipeback.SwipeWindowHelper;
import com.tj.basesharelibrary.PlatformConfigInterface;
import com.tj.basesharelibrary.UmUtils;
import com.tj.tjbase.customview.audiofloat.MediaPlayback;
import com.tj.tjbase.font.FontsManage;
import com.tj.tjbase.function.location.LocationService;
import com.tj.tjbase.skin.SkinType;
import com.tj.tjbase.skin.SkinWrapper;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Implementing this interface lets the swipe-back library obtain the lifecycle helper from this
 * object.
 */
public class TJBase implements SwipeWindowHelper.OnGetActivityLifecycleHelper {
    private static final String TAG = TJBase.class.getSimpleName();
    /**
     * This field is static and is read by every init* method and by the process checks; it stays
     * null until init runs.
     */
    private static Application sContext;// app 上下文
    /**
     * volatile is needed for the double-checked locking below, so that no thread sees a partly
     * built instance.
     */
    private static volatile TJBase singleton = null;
    private String host;// 请求地址
    private String jsonHost;// 根地址
    private String mAppKeyJsonHost;// appKey单独解析地址
    private String nodeCode;// 节点编号
    private String spFileName;// 本地存储文件名称
    private boolean debug;// debug 状态
    private int icon;// 应用图标
    private String fontName;// 字体名称
    private Typeface typeface;// 字体
    private DbManager.DaoConfig daoConfig;// 数据库默认配置
    private ActivityLifecycleHelper mActivityLifecycleHelper;

    /**
     * The lock is taken only while the instance is still missing. The second null check stops two
     * racing threads from each creating one.
     */
    public static TJBase getInstance() {
        if (singleton == null) {
            synchronized (TJBase.class) {
                if (singleton == null) {
                    singleton = new TJBase();
                }
            }
        }
        return singleton;
    }

    private TJBase() {

    }

    /**
     * This must come first, because every init* method and the process lookup dereference
     * sContext.
     */
    public TJBase init(Application context) {
        sContext = context;
        return this;
    }

    /**
     * 设置生产模式
     */
    public TJBase withDebug(boolean debug) {
        // initXUtils reads this value when it is called, so withDebug must run before it to take
        // effect.
        this.debug = debug;
        return this;
    }

    public TJBase withSpFileName(String spFileName) {
        this.spFileName = spFileName;
        return this;
    }

    public TJBase withJsonHost(String jsonHost) {
        this.jsonHost = jsonHost;
        return this;
    }

    public TJBase withHost(String host) {
        this.host = host;
        return this;
    }

    public TJBase withAppKeyJson(String appKeyJsonHost) {
        this.mAppKeyJsonHost = appKeyJsonHost;
        return this;
    }

    public String getAppKeyJsonHost() {
        return mAppKeyJsonHost;
    }


    public TJBase withNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
        return this;
    }

    public TJBase withIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public TJBase withFontType(String fontName) {
        this.fontName = fontName;
        return this;
    }


    /**
     * getActivityLifecycleHelper returns this value unchanged, so it returns null until this has
     * been called.
     */
    public TJBase setActivityLifecycleHelper(ActivityLifecycleHelper mActivityLifecycleHelper) {
        this.mActivityLifecycleHelper = mActivityLifecycleHelper;
        return this;
    }

    /******************************************* 初始化库 ******************************************/

    /**
     * 初始化 xUtils
     */
    public TJBase initXUtils() {
        // This uses sContext and the current debug flag, so init and withDebug must already have
        // run.
        x.Ext.init(sContext);
        x.Ext.setDebug(debug); // 是否输出debug日志
        return this;
    }

    /**
     * 初始化 友盟分享
     */
    public TJBase initUMShare(String umAppKey, String WeiXin_AppId, String WeiXin_Secret, String QQ_AppId, String QQ_key, String WeiBo_Key, String WeiBo_Secret) {
        // Each getter returns the argument captured when this method was called. The push secret
        // is empty, and the callback value is a fixed string. The file provider authority is the
        // package name plus ".fileProvider", for example "com.example.app.fileProvider".
        PlatformConfigInterface platformConfig = new PlatformConfigInterface() {
            @Override
            public Context getContext() {
                return sContext;
            }

            @Override
            public String getUMAppKey() {
                return umAppKey;
            }

            @Override
            public String getWXId() {
                return WeiXin_AppId;
            }

            @Override
            public String getWXSecret() {
                return WeiXin_Secret;
            }

            @Override
            public String getSinaKey() {
                return WeiBo_Key;
            }

            @Override
            public String getSinaSecret() {
                return WeiBo_Secret;
            }

            @Override
            public String getSinaCallbackUrl() {
                return "http://app.newsportal.example";
            }

            @Override
            public String getQQId() {
                return QQ_AppId;
            }

            @Override
            public String getQQKey() {
                return QQ_key;
            }

            @Override
            public String getUMPushSecret() {
                return "";
            }

            @Override
            public String getProviderName() {
                return sContext.getPackageName() + ".fileProvider";
            }
        };
        UmUtils.getInstance().init(platformConfig);
        return this;
    }

    /**
     * 初始化换肤功能 默认蓝色
     */
    public TJBase initSkin(SkinType skinType) {
        // A null skin type falls back to blue.
        if (skinType == null) skinType = SkinType.SKIN_BLUE;
        SkinWrapper.getInstance().initSkinManager(sContext, skinType);
        return this;
    }

    /**
     * 初始化定位
     */
    public TJBase initLocation() {
        // The location service is created and started at once, not on first use.
        LocationService.init(sContext).start();
        return this;
    }

    /**
     * 初始化数据库配置
     */
    public TJBase initDaoConfig() {
        // The database is named after the package plus "_db" (for example "com.example.app_db"),
        // with version 1 and transactions allowed. Until this runs, getDaoConfig returns null.
        daoConfig = new DbManager.DaoConfig();
        daoConfig.setDbName(sContext.getPackageName() + "_db");
        daoConfig.setDbVersion(1);
        daoConfig.setAllowTransaction(true);
        return this;
    }

    public TJBase initAudioPlayer() {
        // The player library is set up only in the main process; any other process skips it and
        // still gets this back for chaining.
        if (isAppProcess()) {
            // The system media notification is turned off, and playback uses the module's own
            // MediaPlayback.
            StarrySkyConfig config = new StarrySkyConfig.Builder().setPlayback(new MediaPlayback(sContext, null))
                    .isOpenNotification(false)
                    .build();
            StarrySky.Companion.init(sContext, config);
        }
        return this;
    }

    /******************************************* get ***********************************************/

    public Context getContext() {
        // Every checked getter validates the whole configuration, not just its own field.
        // getContext throws when, for example, only the host is missing.
        checkConfig();
        return sContext;
    }

    public boolean isDebug() {
        checkConfig();
        return debug;
    }

    public String getSpFileName() {
        checkConfig();
        return spFileName;
    }

    public String getHost() {
        checkConfig();
        return host;
    }

    public String getJsonHost() {
        // Unlike most getters here, this one skips checkConfig and returns null if withJsonHost
        // was never called.
        return jsonHost;
    }

    public String getNodeCode() {
        checkConfig();
        return nodeCode;
    }

    public int getIcon() {
        checkConfig();
        return icon;
    }

    public Typeface getFontType() {
        // The font is loaded on the first call and then cached. A later withFontType does not
        // change what is returned once the font has been loaded.
        if (typeface == null) {
            typeface = FontsManage.getFont(this.fontName);
        }
        return typeface;
    }

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    @Override
    public ActivityLifecycleHelper getActivityLifecycleHelper() {
        return mActivityLifecycleHelper;
    }

    /***************************************** 是否是app主进程 ******************************************/
    public boolean isAppProcess() {
        // The main process is named after the package, and secondary processes add a ":name"
        // suffix. For example, "com.example.app:push" fails the comparison. When no name is found,
        // the result is false.
        String processName = getProcessNames();
        if (processName == null) return false;
        return processName.equalsIgnoreCase(sContext.getPackageName());
    }

    /**
     * 获取当前进程名 获取不到则返回null
     */
    public String getProcessNames() {
        // The method finds this process's name by matching its own pid against the running-process
        // list. It returns null when no entry matches.
        int pid = android.os.Process.myPid();//拿到pid
        ActivityManager mActivityManager = (ActivityManager) sContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            try {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * 参数检测
     */
    public void checkConfig() {
        // The checks run in a fixed order, and only the first missing value is reported.
        // ExceptionInInitializerError is an Error, so a catch (Exception) block will not catch it.
        if (sContext == null) {
            throw new ExceptionInInitializerError(" TJBase.init() 未初始化！");
        }
        if (TextUtils.isEmpty(fontName)) {
            throw new ExceptionInInitializerError(" TJBase.withFontType 未配置字体");
        }
        if (TextUtils.isEmpty(spFileName)) {
            throw new ExceptionInInitializerError(" TJBase.withSpFileName 未配置Sp存储名称");
        }
        if (TextUtils.isEmpty(host)) {
            throw new ExceptionInInitializerError(" TJBase.withHost 配置请求地址");
        }
        if (TextUtils.isEmpty(nodeCode)) {
            throw new ExceptionInInitializerError(" TJBase.withNodeCode 配置请求地址");
        }
        // A zero icon counts as unset, because 0 is never a valid Android resource id.
        if (icon == 0) {
            throw new ExceptionInInitializerError(" TJBase.withIcon 配置应用图标");
        }
    }
}
