/*
 * Robolectric tests of the app's start path. The launcher screen asks for agreement in a dialog,
 * then shows a start ad with a countdown, and then opens MainActivity, whose bottom bar is built
 * from the server's tab config. launchAndAgree and runToMain split that path so each test can act
 * between the two steps: skip the ad, start from a push intent, relaunch, or point the host at a
 * port where nothing listens.
 */
package com.melrelor.sanyadailys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrelor.sanyadailys.ui.basic.MainActivity;
import com.melrelor.sanyadailys.ui.basic.MainBottomItemView;
import com.melrelor.sanyadailys.ui.news.NewsDetailTemplateActivity;
import com.melrelor.sanyadailys.ui.splash.SplashActivity;
import com.tj.tjbase.TJBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public class AppStartTest extends AppTestBase {

    /** Launches the app and agrees to the agreement dialog (shown 800 ms after the splash resumes). */
    private static Activity launchAndAgree() {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        run(1000);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.btn_agree).performClick();
        return splash;
    }

    private static Activity runToMain(Activity splash) {
        // The splash must ask for its next screen within 60 s of app time and also finish itself,
        // so it is not left under MainActivity.
        assertTrue(runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 60000));
        assertTrue(splash.isFinishing());
        Activity main = next(splash);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    @Test
    public void skippingTheAdReachesMainWithTheFiveTabsOfTheServerConfig() {
        Activity splash = launchAndAgree();
        View skip = splash.findViewById(R.id.daojishi_ll);
        // The skip control is not visible at first, so the test waits for it before clicking.
        assertTrue(runUntil(() -> skip.getVisibility() == View.VISIBLE, 60000));
        skip.performClick();
        Activity main = runToMain(splash);

        BottomTabs tabs = new BottomTabs(main.findViewById(R.id.main_bottom_tab));
        // Both the titles and their order must match the server's tab config.
        assertEquals(List.of("首页", "政务服务", "学习", "数字报", "我的"), tabs.titles);
        // Checks that the config's relative icon paths come back joined to the server's base URL,
        // for example baseUrl plus img/tab_home_on.png.
        assertEquals(server.baseUrl() + "img/tab_home_on.png", tabs.items.get(0).getMainTabBean().getCheckedPicUrl());
        assertEquals(server.baseUrl() + "img/tab_mine.png", tabs.items.get(4).getMainTabBean().getUncheckPicUrl());
    }

    @Test
    public void aPushTappedWhileTheAppWasClosedOpensItsArticle() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent carries a push payload under JMessageExtra whose n_extras JSON holds
        // id 26 and contentType 5; the article is expected to open once MainActivity is up.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("JMessageExtra", "{\"msg_id\":\"9\",\"n_extras\":\"{\\\"id\\\":26,\\\"contentType\\\":5}\"}"));
        run(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        Activity main = runToMain(splash);
        // The article is asked for by MainActivity, not by the splash, so the intent is read from
        // main.
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(26, article.getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));
    }

    @Test
    public void theAgreementIsAskedOnlyOnTheFirstStart() {
        runToMain(launchAndAgree());
        // Counts every dialog shown so far; the second launch must add none, so the agreement kept
        // from the first start is read back.
        int dialogs = ShadowDialog.getShownDialogs().size();

        Activity again = launch();
        // No agreement is clicked here, so reaching main proves the dialog did not block this
        // start.
        runToMain(again);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theImageAdShowsWithItsCountdownAndThenOpensMain() {
        Activity splash = launchAndAgree();
        TextView countdown = splash.findViewById(R.id.daojishi_miaoshu);
        assertTrue(runUntil(countdown::isShown, 60000));
        assertEquals("5s", countdown.getText().toString());   // 3 s + 2 s of the node's two image ads
        // One second of app time lowers the countdown by exactly one.
        run(1000);
        assertEquals("4s", countdown.getText().toString());
        // While the countdown still runs, main must not have been asked for.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ImageView shown = (ImageView) ((ImageSwitcher) splash.findViewById(R.id.image_switcher_splash)).getCurrentView();
        // The switcher's current image gets a drawable only once the ad image has loaded.
        assertTrue(runUntil(() -> shown.getDrawable() != null, 60000));
        runToMain(splash);
    }

    @Test
    public void aFailedConfigRequestStillReachesMain() throws Exception {
        int closed;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so requests to it fail.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Overrides the host the base class set, for this test only, before the app starts.
        TJBase.getInstance().withHost("http://127.0.0.1:" + closed + "/");
        Activity splash = launchAndAgree();
        run(5000);
        // After 5 s of app time the splash has still not moved on, so the failed request does not
        // cut the start short; runToMain then shows it still ends at main.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertNotNull(runToMain(splash));
    }

    /** The bottom bar's tab items and their titles. */
    private static class BottomTabs {
        final List<MainBottomItemView> items = new ArrayList<>();
        final List<String> titles = new ArrayList<>();

        BottomTabs(ViewGroup bar) {
            for (int i = 0; i < bar.getChildCount(); i++) {
                // Every child of the bar is cast to MainBottomItemView; any other child would
                // throw and fail the test.
                MainBottomItemView item = (MainBottomItemView) bar.getChildAt(i);
                items.add(item);
                titles.add(((TextView) item.findViewById(R.id.main_tab_title)).getText().toString());
            }
        }
    }
}
