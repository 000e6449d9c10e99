package com.melrelor.sanyadailys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.melrelor.sanyadailys.base.App;
import com.melrelor.sanyadailys.ui.basic.MainActivity;
import com.melrelor.sanyadailys.ui.find.AppFindServiceActivity;
import com.melrelor.sanyadailys.ui.user.UserMineSimFragment;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjuser.bean.UserMinMuneBean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import org.xutils.x;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

    /**
     * xUtils keeps the first Application it is given (and opens its database in that app's files): hand it this
     * test's. It is never left null, as requests still out from the last test would fail on it.
     */
    @Before
    public void resetKeptState() throws Exception {
        Field app = x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear(true);
        AppThemeManager.getInstance().setAppThemeJson(null);
        User.getInstance().clearUserInfo();
    }

    /**
     * xUtils keeps its database open in this test's files: close it; and the event bus keeps this test's screens
     * (never destroyed) as observers of the next test's events.
     */
    @After
    public void dropKeptState() throws Exception {
        x.getDb(TJBase.getInstance().getDaoConfig()).close();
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

    /**
     * Runs the app for ms of its time in 50 ms steps, each also 50 ms of real time for background work (requests,
     * images), so the app's timeouts (the start screen's 6 s) leave a loaded machine as much time as a phone.
     */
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
                    Thread.sleep(25);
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

    /** Launcher → agreement → skip the start ad → MainActivity. */
    protected static MainActivity openMain() {
        Activity splash = launch();
        run(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        View skip = splash.findViewById(R.id.daojishi_ll);
        assertTrue(runUntil(() -> skip.getVisibility() == View.VISIBLE, 5000));
        skip.performClick();
        assertTrue(runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 3000));
        return (MainActivity) next(splash);
    }

    /** MainActivity from the start, on the mine tab. */
    protected static MainActivity mainOnMineTab() {
        MainActivity main = openMain();
        ViewGroup tabs = main.findViewById(R.id.main_bottom_tab);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        run(300);
        return main;
    }

    protected static RecyclerView mineList(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserMineSimFragment) return f.getView().findViewById(R.id.rv_list);
        }
        throw new AssertionError("no mine tab");
    }

    /** Clicks the mine tab's menu row with this title and opens the screen it asks for. */
    protected static Activity openMenu(Activity main, String title) {
        RecyclerView rv = mineList(main);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            Object item = ((BaseBinderAdapter) rv.getAdapter()).getData().get(i);
            if (item instanceof UserMinMuneBean && title.equals(((UserMinMuneBean) item).getTitle())) {
                rv.scrollToPosition(i);
                run(100);
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                return next(main);
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    /** Start → mine tab → 服务中心, with the server's categories listed. */
    protected static Activity serviceCentre() {
        Activity a = openMenu(mainOnMineTab(), "服务中心");
        assertTrue(a instanceof AppFindServiceActivity);
        assertTrue(runUntil(() -> a.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 4, 5000));
        return a;
    }

    /** The service centre's cell of the named service, in whichever category holds it. */
    protected static View service(Activity centre, String name) {
        RecyclerView rv = centre.findViewById(R.id.recyclerview);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int c = 0; c < rv.getChildCount(); c++) {
            ViewGroup grid = rv.getChildAt(c).findViewById(R.id.recyclerview_find_category);
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                if (name.equals(((TextView) cell.findViewById(R.id.tv_find_service_name)).getText().toString())) return cell;
            }
        }
        throw new AssertionError("no service " + name);
    }

    /** Taps the named service of the service centre and opens the screen it asks for. */
    protected static Activity openService(Activity centre, String name) {
        service(centre, name).performClick();
        assertTrue(runUntil(() -> shadowOf(centre).peekNextStartedActivity() != null, 3000));
        return next(centre);
    }

    /** The page in web runs no plain-http content and gets the location only after the user allows it. */
    protected static void webIsSafe(WebView web) {
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        List<Boolean> answers = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://127.0.0.1/", (o, allow, retain) -> answers.add(allow));
        assertTrue(answers.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(50);
        assertEquals(List.of(true), answers);
    }
}
