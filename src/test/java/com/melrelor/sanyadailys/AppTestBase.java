package com.melrelor.sanyadailys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.melrelor.sanyadailys.base.App;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.xutils.x;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Base of the app's Robolectric tests: the stand-in server runs in-process on a free port and the app's one
 * host setting (citynews.host, read by App) points at it; what the app keeps in memory between tests of one JVM
 * (SPUtils prefs, the theme, the signed-in user) is cleared before each test; xUtils' database and Application and
 * the event bus's observers are dropped after it, so each test starts on its own Application's empty database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(0);
        System.setProperty(App.HOST_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearPrefs() {
        SPUtils.getInstance().clear(true);
        AppThemeManager.getInstance().setAppThemeJson(null);
        User.getInstance().clearUserInfo();
    }

    /**
     * xUtils keeps the first Application it is given (and opens its database in that app's files): forget both;
     * and the event bus keeps this test's screens (never destroyed) as observers of the next test's events.
     */
    @After
    public void dropKeptState() throws Exception {
        x.getDb(TJBase.getInstance().getDaoConfig()).close();
        Field app = x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, null);
        Field bus = LiveEventBusCore.class.getDeclaredField("bus");   // observers of this test's screens
        bus.setAccessible(true);
        ((Map<?, ?>) bus.get(LiveEventBusCore.get())).clear();
    }

    /** Starts the app as the launcher does: the manifest's launcher activity, under the real App. */
    protected static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that `from` asked for last (null when it asked for none). */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app for ms of its time in 50 ms steps, giving background work (requests, images) real time too. */
    protected static void run(long ms) {
        runUntil(() -> false, ms);
    }

    /**
     * Like run, but stops as soon as done holds; returns whether it does. The app's clock keeps moving while a
     * request is out, and the first requests of a JVM take long, so waits for an answer take a generous maxMs.
     */
    protected static boolean runUntil(BooleanSupplier done, long maxMs) {
        for (long t = 0; ; t += 50) {
            for (int i = 0; i < 2; i++) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (done.getAsBoolean()) return true;
            if (t >= maxMs) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
