/*
 * Drives the article screen end to end under Robolectric. A card tap, or the app's open-content
 * route, starts NewsDetailTemplateActivity, and article() waits for its web view and fires
 * onPageFinished by hand. The tests then act through the page's JS bridge, reached by reflection
 * through page() and field(), and check the result both on screen and against the test server's
 * own actions read with get(). The @Before guest() reset means only tests that call login() act as
 * a signed-in reader. The static template field carries the last page URL from article() to the
 * assertion that reads it.
 */
package com.melrelor.sanyadailys.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cloud.SpeechSynthesizer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.Content;
import com.melrelor.sanyadailys.ui.basic.MainActivity;
import com.melrelor.sanyadailys.ui.comment.CommentListActivity;
import com.melrelor.sanyadailys.ui.comment.CommentPublishActivity;
import com.melrelor.sanyadailys.ui.news.NewsDetailTemplateActivity;
import com.melrelor.sanyadailys.ui.news.NewsRainbowPagingListFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Opening an article from a card, and what its page and bottom bar do against the server. */
public class ArticleTest extends NewsTestSupport {

    /**
     * Runs before every test, so a login set by one test never carries into the next; liking and
     * voting therefore start as a guest.
     */
    @Before
    public void guest() {
        User.getInstance().clearUserInfo();
    }

    /**
     * Sets the three user fields the signed-in tests depend on: id 1001 is the memberId later
     * queried with listCollection, and the username is the name expected beside a posted comment.
     */
    private static void login() {
        User.getInstance().setUserId(1001);
        User.getInstance().setUsername("城市读者");
        User.getInstance().setIsLogined(true);
    }

    /**
     * Looks the field up on NewsDetailTemplateActivity itself with getDeclaredField, so it finds
     * only fields declared in that class and not inherited ones; any reflection failure becomes an
     * IllegalStateException so the test fails at the call.
     */
    private static Object field(Object o, String name) {
        try {
            Field f = NewsDetailTemplateActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a method of the article's JS bridge as the page's script does. */
    private static Object page(NewsDetailTemplateActivity a, String method, Object... args) {
        // Takes the first public method of the bridge whose name and argument count match;
        // overloads are told apart only by count, not by types, and a name with no match throws
        // IllegalArgumentException.
        Object bridge = field(a, "bridge");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    return m.invoke(bridge, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(method);
    }

    private static String template;   // the URL the last article loaded as its page

    /** Starts the article screen the intent names, waits for the server's answer and lets the template finish loading. */
    private static NewsDetailTemplateActivity article(Intent intent) {
        // The activity is cast and then polled until its web field is non-null, allowing up to
        // 5000 ms via runUntil; if that never happens the test fails here rather than on a null
        // web view.
        NewsDetailTemplateActivity a = (NewsDetailTemplateActivity) start(intent);
        assertTrue(runUntil(() -> field(a, "web") != null, 5000));
        WebView web = (WebView) field(a, "web");
        template = shadowOf(web).getLastLoadedUrl();   // the page then loads its script calls after it
        // Robolectric's WebView does not run the page, so onPageFinished is called with the
        // template URL to trigger what the activity does once its page is ready.
        web.getWebViewClient().onPageFinished(web, template);
        return a;
    }

    /** The article as the app opens a tapped card of it. */
    private static NewsDetailTemplateActivity article(int id) {
        // Builds a news BaseContent with the same number as both ids, hands it to the app's
        // open-content route, and takes the resulting intent from the application's
        // started-activity queue.
        Application app = RuntimeEnvironment.getApplication();
        TJAppProviderImplWrap.getInstance().handleOpenContent(app, new BaseContent(id, id, TypeContent.NEWS.value(), 0));
        return article(shadowOf(app).getNextStartedActivity());
    }

    /**
     * getBody returns the article as a JSON string; the tests read id, title, text, topCount and
     * selfMediaFre from it.
     */
    private static JSONObject body(NewsDetailTemplateActivity a) throws Exception {
        return new JSONObject((String) page(a, "getBody"));
    }

    /**
     * Reads a server action directly and decodes it as UTF-8 so the Chinese text compares exactly;
     * try-with-resources closes the stream.
     */
    private static String get(String action) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + action).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aCardTapOpensTheArticleWithItsIdAndTheServersBody() throws Exception {
        // The loop keeps the last NewsRainbowPagingListFragment among the top-level fragments, and
        // the copy into a final local lets the lambda below use it.
        MainActivity main = openMain();
        NewsRainbowPagingListFragment study = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsRainbowPagingListFragment) study = (NewsRainbowPagingListFragment) f;
        }
        NewsRainbowPagingListFragment tab = study;
        assertTrue(runUntil(() -> tab.getViewListData().size() > 1, 5000));
        // Laying the whole window out 6000 px tall binds enough rows that position 1 has a view
        // holder to click.
        layout(main.getWindow().getDecorView(), 6000);
        RecyclerView rv = tab.getRecyclerView();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();   // "学习园地：每日一课", article 26

        // The tap must start the article with content id 26 in EXTRA_CID; that same intent is then
        // run as the article.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(26, intent.getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));
        NewsDetailTemplateActivity a = article(intent);
        assertEquals("file:///android_asset/detail_news/001.html", template);
        JSONObject body = body(a);
        assertEquals(26, body.getInt("id"));
        assertEquals("学习园地：每日一课", body.getString("title"));
        assertTrue(body.getString("text").contains("<img src=\"" + server.baseUrl() + "img/art_26_1.png\""));   // not file:///img/
        // The page body's text must equal the text the server itself returns for article 26,
        // fetched independently of the app.
        JSONObject served = new JSONObject(get("getImageTextContentById?id=26")).getJSONObject("data");
        assertEquals(served.getString("text"), body.getString("text"));
    }

    /**
     * Reads the like count straight from the server, so the checks do not depend on the screen.
     */
    private static int topCount(int id) throws Exception {
        return new JSONObject(get("getImageTextContentById?id=" + id)).getJSONObject("data").getInt("topCount");
    }

    @Test
    public void likingTwiceCountsOnce() throws Exception {
        NewsDetailTemplateActivity a = article(2);
        // The count before the tap comes from the page body; the first tap must raise the server's
        // count by exactly one.
        int before = body(a).getInt("topCount");
        page(a, "onClickTop");
        assertTrue(runUntil(() -> {
            try {
                // A failed fetch counts as not yet, so a slow server only costs retries within the
                // 5000 ms.
                return topCount(2) == before + 1;
            } catch (Exception e) {
                return false;
            }
        }, 5000));
        // The second tap must only toast, leaving the server at before + 1, for example 10
        // becoming 11 and not 12.
        page(a, "onClickTop");
        run(500);
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, topCount(2));
    }

    @Test
    public void aPostedCommentComesBackInTheArticlesCommentList() {
        login();
        NewsDetailTemplateActivity a = article(5);
        // The comment bar opens the publish screen, taken from what the article started; the
        // publish screen finishing marks the post as done.
        a.findViewById(R.id.comment_layout).performClick();
        Activity publish = next(a);
        assertTrue(publish instanceof CommentPublishActivity);
        ((EditText) publish.findViewById(R.id.comment_publish_input)).setText("步道修得真好");
        publish.findViewById(R.id.comment_publish_send).performClick();
        assertTrue(runUntil(publish::isFinishing, 5000));

        a.findViewById(R.id.comment_num).performClick();
        Activity list = next(a);
        assertTrue(list instanceof CommentListActivity);
        View shown = list.getWindow().getDecorView();
        // Each attempt lays the list screen out again at 1920 px so rows loaded since the last try
        // get bound before their texts are read.
        assertTrue(runUntil(() -> {
            layout(shown, 1920);
            return texts(shown).contains("步道修得真好");
        }, 5000));
        assertTrue(texts(shown).contains("城市读者"));
    }

    @Test
    public void theReadAloudButtonTurnsBackToPlayWhenTheReadingEnds() {
        NewsDetailTemplateActivity a = article(7);
        page(a, "onClickRelatedContent", "1");   // a related article is opened and closed first
        // The related article's intent is taken through a full setup and destroy before the
        // original screen's audio button is used.
        Robolectric.buildActivity(NewsDetailTemplateActivity.class, shadowOf(a).getNextStartedActivity()).setup().destroy();
        ImageView audio = a.findViewById(R.id.news_detail_btn_audio);
        audio.performClick();
        // Right after the tap the button must show the pause icon, checked by the resource the
        // drawable was created from.
        assertEquals(R.drawable.icon_news_detail_speech_pause_center, shadowOf(audio.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));   // the synthesizer reads the whole text
        // Once the reading has ended the icon must be back to play.
        assertEquals(R.drawable.icon_news_detail_speech_play_center, shadowOf(audio.getDrawable()).getCreatedFromResId());
        audio.performClick();   // a new reading, not a stop
        // The synthesizer speaking again shows that a tap after an ended reading starts a new
        // reading.
        assertTrue(SpeechSynthesizer.getSynthesizer().isSpeaking());
    }

    @Test
    public void collectThenUncollectAndSubscribeToItsMediaChannel() throws Exception {
        login();
        NewsDetailTemplateActivity a = article(7);
        // The collect label is the first child of the collect layout; its text toggles between 收藏
        // and 已收藏.
        TextView collect = (TextView) ((ViewGroup) a.findViewById(R.id.collect_layout)).getChildAt(0);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        assertTrue(runUntil(() -> "已收藏".contentEquals(collect.getText()), 5000));
        // Collecting must reach the server: member 1001's collection contains content 7, and after
        // the second tap it no longer does.
        assertTrue(get("listCollection?memberId=1001").contains("\"contentId\":7"));

        collect.performClick();
        assertTrue(runUntil(() -> "收藏".contentEquals(collect.getText()), 5000));
        assertFalse(get("listCollection?memberId=1001").contains("\"contentId\":7"));

        page(a, "subscribeWeMedia", 1);   // article 7 is one of media channel 1's
        // The subscription is checked first on the activity's own content object, then on a newly
        // opened article 7 whose body comes from the server again.
        assertTrue(runUntil(() -> ((Content) field(a, "content")).getSelfMediaFre().isSubscribeStatus(), 5000));
        assertTrue(body(article(7)).getJSONObject("selfMediaFre").getBoolean("subscribeStatus"));
    }

    @Test
    public void aLoginWhileTheArticleIsOpenShowsTheReloadedPage() {
        NewsDetailTemplateActivity a = article(2);
        Object first = field(a, "web");
        // A login event on the bus must make the activity replace its web view; the check compares
        // by identity with the first one.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
        assertTrue(runUntil(() -> field(a, "web") != first, 5000));
        WebView web = (WebView) field(a, "web");
        // The new page must also be finished by hand before the view can be checked as shown.
        web.getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.isShown());
    }

    @Test
    public void aPageShareAfterANewArticleArrivesSharesTheNewArticle() {
        NewsDetailTemplateActivity a = article(2);
        page(a, "onClickShareToQQ");
        Application app = RuntimeEnvironment.getApplication();
        TJAppProviderImplWrap.getInstance().handleOpenContent(app, new BaseContent(5, 5, TypeContent.NEWS.value(), 0));
        // onNewIntent is protected, so it is called by reflection with article 5's intent; once
        // the content's id is 5, the second share must use article 5's URL and not article 2's.
        ReflectionHelpers.callInstanceMethod(a, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(app).getNextStartedActivity()));
        assertTrue(runUntil(() -> ((Content) field(a, "content")).getId() == 5, 5000));
        page(a, "onClickShareToQQ");
        assertTrue(ReflectionHelpers.<String>getField(field(a, "shareUtil"), "url").endsWith("page/article_5"));
    }

    @Test
    public void votingWithoutLoginAsksForLogin() {
        NewsDetailTemplateActivity a = article(8);
        page(a, "submitVote", "1", "1", "");
        // Voting as a guest must start exactly one activity, a login screen, and nothing after it.
        Intent login = shadowOf(a).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().contains("Login"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
