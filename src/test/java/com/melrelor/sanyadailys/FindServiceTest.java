/*
 * Robolectric tests that go from the mine tab's service centre into its services against the test
 * server. They cover the category list and the member parameters added to a web service's URL,
 * keyword search, the parking and public-bike maps with their markers and popups, a scrolled list
 * brought back by a tab, special topics, and a failed topic request. Each test reaches its screen
 * through the base class helpers and moves the app's clock with run or runUntil. Throughout,
 * markers counts a map's direct ImageView children as its markers.
 */
package com.melrelor.sanyadailys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.tabs.TabLayout;
import com.melrelor.sanyadailys.ui.find.AppFindServiceListActivity;
import com.melrelor.sanyadailys.ui.find.AppFindServiceSearchActivity;
import com.melrelor.sanyadailys.ui.news.NewsDetailTemplateActivity;
import com.melrelor.sanyadailys.ui.parking.ParkingActivity;
import com.melrelor.sanyadailys.ui.rentbike.activity.PlannedRouteActivity;
import com.melrelor.sanyadailys.ui.rentbike.activity.RentBikeActivity;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjweb.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** Service centre (mine tab → 服务中心), service search, parking and public bikes against the stand-in server. */
public class FindServiceTest extends AppTestBase {

    @Test
    public void theServiceCentreListsTheServersCategoriesAndAWebServiceGetsTheMemberParameters() {
        Activity a = serviceCentre();
        // The member signs in only after the centre has loaded, yet the URL below carries the
        // member's data, so the parameters are added at tap time.
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(1001);
        user.setUsername("alice");
        user.setPhone("13800000001");
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        service(a, "公积金");   // lays the list out
        String[] names = {"便民服务", "新闻资讯", "生活出行"};
        // Checks adapter positions 1 to 3 against these category names; position 0 is not checked,
        // and serviceCentre has already ensured four items.
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) rv.findViewHolderForAdapterPosition(i + 1).itemView.findViewById(R.id.tv_find_category_name)).getText().toString());
        }
        service(a, "公积金").performClick();
        assertTrue(runUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 3000));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The member's id, name and phone are appended to the service's page path as uid, uname
        // and phone query parameters.
        assertEquals(server.baseUrl() + "page/fund?uid=1001&uname=alice&phone=13800000001", web.getDataString());
        // Starts the web screen from that intent and checks its mixed-content setting and location
        // prompt.
        webIsSafe(start(web).findViewById(R.id.webview));
    }

    @Test
    public void aServiceSearchFindsByKeyword() {
        Activity all = openService(serviceCentre(), "更多");
        assertTrue(all instanceof AppFindServiceListActivity);
        all.findViewById(R.id.ll_search).performClick();
        // The search row starts its screen at once on click, so next is called without running the
        // clock.
        Activity a = next(all);
        assertTrue(a instanceof AppFindServiceSearchActivity);
        ((EditText) a.findViewById(R.id.et_search)).setText("停车");
        a.findViewById(R.id.search_commit).performClick();
        // The search answer arrives later, and exactly one result is expected for this keyword.
        assertTrue(runUntil(() -> a.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1, 5000));
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // A RecyclerView creates view holders only after layout, so it is measured and laid out at
        // a fixed 1080 by 1920 before position 0 is read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals("停车场", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_find_service_name)).getText().toString());
    }

    @Test
    public void parkingShowsOneMarkerPerParkOfTheSoapAnswer() {
        // Grants fine location beforehand, so the parking screen starts with the permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity parking = openService(serviceCentre(), "停车场");
        assertTrue(parking instanceof ParkingActivity);
        MapView map = parking.findViewById(R.id.map_view_parking);
        // Four markers are expected, one for each park in the server's SOAP answer.
        assertTrue(runUntil(() -> markers(map) == 4, 5000));
        // Clicks only the first ImageView child, that is, the first marker.
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i) instanceof ImageView) {
                map.getChildAt(i).performClick();
                break;
            }
        }
        // The popup is looked up from the decor view, the root of the whole window, and only the
        // end of the park name is compared.
        assertTrue(((TextView) parking.getWindow().getDecorView().findViewById(R.id.park_popview_title)).getText().toString().endsWith("一停车场"));
    }

    @Test
    public void parkingLeftBeforeTheParksComeDrawsNoMarkers() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity centre = serviceCentre();
        service(centre, "停车场").performClick();
        assertTrue(runUntil(() -> shadowOf(centre).peekNextStartedActivity() != null, 3000));
        // setup and then destroy in one chain end the screen before its park request can answer;
        // two seconds later no marker may have been drawn.
        ParkingActivity parking = Robolectric.buildActivity(ParkingActivity.class, shadowOf(centre).getNextStartedActivity()).setup().destroy().get();
        MapView map = parking.findViewById(R.id.map_view_parking);
        run(2000);
        assertEquals(0, markers(map));
    }

    @Test
    public void aTabTappedAfterTheListWasDraggedAwayScrollsBackToIt() {
        Activity all = openService(serviceCentre(), "更多");
        assertTrue(runUntil(() -> all.findViewById(R.id.tablayout_label) != null, 5000));
        View root = all.getWindow().getDecorView();
        // A window only 400 px high makes the list taller than the screen, so it can be scrolled.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 400);
        RecyclerView rv = all.findViewById(R.id.recyclerview);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        long t = SystemClock.uptimeMillis();
        // Drags up from y 350 in 30 moves of 30 px over 3 s and releases at -550, which is 900 px
        // in total, enough to move the list past its first item.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 350, 0));
        for (int i = 1; i <= 30; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 540, 350 - i * 30, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 3600, MotionEvent.ACTION_UP, 540, -550, 0));
        run(300);
        // The list must have left position 0 before the tab is tapped, or the test would prove
        // nothing.
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        ((TabLayout) all.findViewById(R.id.tablayout_label)).getTabAt(0).view.performClick();
        run(300);
        // Measured and laid out again so that findFirstVisibleItemPosition reads the position
        // after the tap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 400);
        assertEquals(0, lm.findFirstVisibleItemPosition());
    }

    @Test
    public void aSpecialTopicsTabAndColumnSheetSettleAndAnItemOpensItsArticle() {
        Activity special = openService(serviceCentre(), "城市专题");
        TabLayout tabs = special.findViewById(R.id.fragment_tab);
        // The server's topic list must give exactly two tabs.
        assertTrue(runUntil(() -> tabs.getTabCount() == 2, 5000));
        tabs.getTabAt(1).view.performClick();   // a layout asks for no other one, so the looper goes idle
        run(300);
        assertEquals(1, tabs.getSelectedTabPosition());
        // Opens the column sheet and picks its first column; the first row of that column's
        // contents must then ask for a news detail screen.
        special.findViewById(R.id.column_sub_btn).performClick();
        run(300);
        ViewGroup sheet = special.findViewById(R.id.special_column_list);
        sheet.getChildAt(0).performClick();
        run(300);
        ViewGroup rows = special.findViewById(R.id.special_column_contents);
        rows.getChildAt(0).performClick();
        assertTrue(runUntil(() -> shadowOf(special).peekNextStartedActivity() != null, 3000));
        assertEquals(NewsDetailTemplateActivity.class.getName(), shadowOf(special).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedSpecialTopicRequestClosesItsLoadingDialogAndSaysSo() throws Exception {
        Activity centre = serviceCentre();
        service(centre, "城市专题").performClick();
        assertTrue(runUntil(() -> shadowOf(centre).peekNextStartedActivity() != null, 3000));
        // The host is pointed at a port that was just closed after the centre loaded but before
        // the topic screen starts, so only that screen's request fails.
        try (ServerSocket s = new ServerSocket(0)) {
            TJBase.getInstance().withHost("http://127.0.0.1:" + s.getLocalPort() + "/");
        }
        next(centre);
        // The latest dialog right after start is taken as the screen's loading dialog; it must
        // close, and a toast must report the failure.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(runUntil(() -> !loading.isShowing(), 5000));
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publicBikeShowsTheStationsAndGoesToTheTappedOne() {
        Activity bike = openService(serviceCentre(), "公共自行车");
        assertTrue(bike instanceof RentBikeActivity);
        MapView map = bike.findViewById(R.id.map_view_rentbike);
        // Three stations are expected on the map.
        assertTrue(runUntil(() -> markers(map) == 3, 5000));
        map.getChildAt(0).performClick();   // markers by zIndex: the first station
        // The popup shows the station name, the bikes to borrow and the free places to return.
        assertEquals("王府井站\n可借 8 辆 / 可还 12 位", ((TextView) bike.findViewById(R.id.rentbike_popview_title)).getText().toString());
        // The go button starts the route screen with the station's coordinates and name as extras;
        // the doubles are compared within 1e-9.
        bike.findViewById(R.id.rentbike_go).performClick();
        Intent route = shadowOf(bike).getNextStartedActivity();
        assertEquals(PlannedRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(39.9098, route.getDoubleExtra("endLat", 0), 1e-9);
        assertEquals(116.4108, route.getDoubleExtra("endLng", 0), 1e-9);
        assertEquals("王府井站", route.getStringExtra("rentName"));
    }

    /**
     * Counts only the map's direct ImageView children, which these tests take as the markers.
     */
    private static int markers(MapView map) {
        int n = 0;
        for (int i = 0; i < map.getChildCount(); i++) if (map.getChildAt(i) instanceof ImageView) n++;
        return n;
    }
}
