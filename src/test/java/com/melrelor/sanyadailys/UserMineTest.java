package com.melrelor.sanyadailys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjuser.UserCollectListActivity;
import com.tj.tjuser.UserFeedbackActivity;
import com.tj.tjuser.UserLoginSimActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab and the user module, from the app's start against the stand-in server. */
public class UserMineTest extends AppTestBase {

    private static View header(Activity main) {
        RecyclerView rv = mineList(main);
        rv.scrollToPosition(0);
        run(100);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String headerText(Activity main, int id) {
        return ((TextView) header(main).findViewById(id)).getText().toString();
    }

    private static int score(Activity main) {
        return Integer.parseInt(headerText(main, R.id.tv_integral_num).replaceAll("\\D", ""));
    }

    /** The phone sign-in screen the header opens, with phone and password typed in and sent. */
    private static Activity signIn(Activity main, String phone, String password) {
        header(main).findViewById(R.id.iv_phone_login).performClick();
        Activity login = next(main);
        assertTrue(login instanceof UserLoginSimActivity);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.tv_login_submit).performClick();
        runUntil(login::isFinishing, 3000);
        return login;
    }

    private static Activity signedInMain() {
        Activity main = mainOnMineTab();
        assertTrue(ShadowToast.getTextOfLatestToast(), signIn(main, "13800000001", "123456").isFinishing());
        assertTrue(runUntil(() -> "城市读者".equals(headerText(main, R.id.loginText)), 3000));
        return main;
    }

    @Test
    public void phoneSignInOfARegisteredMemberShowsTheNameOnTheMineTab() {
        Activity main = mainOnMineTab();
        assertEquals("登录/注册", headerText(main, R.id.loginText));
        signedInMain();
        assertTrue(User.isAlreadyLogined());
        assertEquals(1001, User.getInstance().getUserId());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        Activity login = signIn(mainOnMineTab(), "13800000001", "wrong");
        assertFalse(login.isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isAlreadyLogined());
    }

    @Test
    public void checkInWorksOnceADay() {
        Activity main = signedInMain();
        assertTrue(runUntil(() -> "签到".equals(headerText(main, R.id.bookinText)), 3000));
        // signing in also earns the day's points for opening the app (home tab): let that land first
        assertTrue(runUntil(() -> server.store().points("1001") > 0, 3000));
        int before = server.store().points("1001");
        header(main).findViewById(R.id.bookinText).performClick();
        assertTrue(runUntil(() -> "已签到".equals(headerText(main, R.id.bookinText)), 3000));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("签到成功", ((TextView) done.findViewById(R.id.tv_bookin_title)).getText().toString());
        assertEquals("+5积分", ((TextView) done.findViewById(R.id.tv_bookin_points)).getText().toString());
        assertTrue(runUntil(() -> score(main) == before + 5, 3000));

        header(main).findViewById(R.id.bookinText).performClick();
        assertEquals("今日您已签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCollectedArticleIsListedAndDeletingRemovesIt() {
        Activity main = signedInMain();
        boolean[] collected = {false};
        CollectionHandler.isCollection(main, new CollectionBean(12, 12, 5, 0, false), c -> collected[0] = c == 1);
        assertTrue(runUntil(() -> collected[0], 3000));

        Activity list = openMenu(main, "我的收藏");
        assertTrue(list instanceof UserCollectListActivity);
        RecyclerView rv = ((SmartRefreshView) list.findViewById(R.id.srv_refresh)).getRecyclerView();
        assertTrue(runUntil(() -> rv.getAdapter().getItemCount() == 1, 3000));
        run(200);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertFalse(((TextView) row.findViewById(R.id.tv_collect_title)).getText().toString().isEmpty());

        list.findViewById(R.id.toolbar_right_text).performClick();
        run(100);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_collect_delete).performClick();
        assertTrue(runUntil(() -> rv.getAdapter().getItemCount() == 0, 3000));
        assertEquals(0, server.store().<java.util.Map<String, java.util.Map<?, ?>>>state("collections", java.util.HashMap::new).get("1001").size());
    }

    @Test
    public void feedbackWithAnEmptyTextIsRefused() {
        Activity feedback = openMenu(signedInMain(), "意见反馈");
        assertTrue(feedback instanceof UserFeedbackActivity);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("   ");
        int dialogs = ShadowDialog.getShownDialogs().size();
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(server.store().<java.util.List<?>>state("feedbacks", () -> null));
    }
}
