/*
 * Exercises the content modules that are reached from the home screen: paged lists with
 * end-of-list loading and pull-to-refresh, a feed, a list the server refuses, an image-and-text
 * grid, a map list with its place card, and a Google map locate button. The static helpers row and
 * open give the navigation that is shared here and with ModuleFormTest: open walks from a fresh
 * home screen to a named page through two levels of row clicks. Each step waits for the page's
 * asynchronous load and reads its results through Robolectric shadows and the views' static
 * accessors.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.zhui.client3213850.StartTest.show;
import static cn.zhui.client3213850.StartTest.content;
import static cn.zhui.client3213850.StartTest.text;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.zhui.client3213850.component.RefreshListView;
import cn.zhui.client3213850.view.CListFullView;
import cn.zhui.client3213850.view.CListGMapView;
import cn.zhui.client3213850.view.CListGridImgTxtView;
import cn.zhui.client3213850.view.CListMapView;
import cn.zhui.client3213850.view.ModulePageView;
import server.AppServer;
import unnamed.ActionItem;

/** Content lists, grids, map lists and the map card. */
@RunWith(RobolectricTestRunner.class)
public class ModuleTest extends WithServer {

    /** Clicks the row titled title of a module page and returns the screen it opens. */
    static Intent row(BaseActivity page, String title) {
        // Rows of a module page are added after its data loads, so pending work is drained first;
        // every row is cast to TextView, and a title with no matching row fails the test with that
        // title named.
        Sync.idle();
        ViewGroup rows = ModulePageView.getContentLayout((ModulePageView) content(page));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(title)) {
                rows.getChildAt(i).performClick();
                return StartTest.nextScreen(page);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** From main: home row 4 (更多服务), its row 内容服务, then that page's row title. */
    static BaseActivity open(String title) {
        // Takes a fresh home screen and clicks the adapter's view for position 4; two row clicks
        // by title then lead to the wanted page, and StartTest.show turns each started intent into
        // a running activity.
        main home = StartTest.start();
        ListView list = main.getListView(home);
        list.getAdapter().getView(4, null, list).performClick();
        return show(row(show(row(show(StartTest.nextScreen(home)), "内容服务")), title));
    }

    @Test
    public void contentListLoadsTheNextPageAtItsEndAndRefreshesOnAPull() {
        BaseActivity page = open("资讯列表");
        ListView list = CListFullView.getListView((CListFullView) content(page));
        Sync.until(() -> list.getAdapter() != null && list.getCount() == 2);
        ((RefreshListView) list).onScroll(list, 1, 1, 2);
        Sync.until(() -> list.getCount() == 3);
        assertEquals("配送范围扩大", text(list.getAdapter().getView(2, null, list), R.id.clist_title));
        // The last page has been loaded: the end of the list asks for no more.
        ((RefreshListView) list).onScroll(list, 2, 1, 3);
        Sync.idle();
        assertEquals(3, list.getCount());

        // A drag from y 10 down to y 400, 390 pixels within 300 ms, is the pull gesture; the
        // refresh replaces the three rows with the first page's two.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 50, 400, 0));
        Sync.until(() -> list.getCount() == 2);
        assertEquals("春季新品发布", text(list.getAdapter().getView(0, null, list), R.id.clist_title));

        list.performItemClick(null, 0, 0);
        assertEquals("PageID=4", StartTest.nextScreen(page).getStringExtra("ActionParam"));
    }

    @Test
    public void feedListShowsItsEntriesAndARefusedListItsMessageAndActions() {
        // The feed's summary field joins each entry's date and its text with two spaces.
        BaseActivity feed = open("最新动态");
        ListView entries = CListFullView.getListView((CListFullView) content(feed));
        Sync.until(() -> entries.getAdapter() != null);
        assertEquals(2, entries.getCount());
        assertEquals("2024-03-02  刚收到货，包装很用心。",
                text(entries.getAdapter().getView(0, null, entries), R.id.clist_summary));

        // A list that the server refuses shows the refusal message as its single row and also as
        // the title of a dialog; dialog entry 0 runs the offered action, here opening ListID=1.
        BaseActivity page = open("往期活动");
        ListView list = CListFullView.getListView((CListFullView) content(page));
        Sync.until(() -> list.getAdapter() != null);
        assertEquals("往期活动已下线", text(list.getAdapter().getView(0, null, list), R.id.text));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("往期活动已下线", shadowOf(dialog).getTitle().toString());
        shadowOf(dialog).clickOnItem(0);
        assertEquals("ListID=1", StartTest.nextScreen(page).getStringExtra("ActionParam"));
    }

    @Test
    public void listWithoutServerOffersRetry() {
        BaseActivity page = open("资讯列表");
        ListView list = CListFullView.getListView((CListFullView) content(page));
        Sync.until(() -> list.getCount() == 2);
        // The server is stopped after the first load so that the refresh started by page.execute
        // fails; it is restarted before the positive button is clicked so the retry succeeds, and
        // the loading view turning GONE marks the end of the retry.
        server.stop();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        page.execute();
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        server = AppServer.start(8080);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View loading = CListFullView.getLoadingView((CListFullView) content(page));
        Sync.until(() -> loading.getVisibility() == View.GONE);
        // The retried refresh replaces the rows.
        assertEquals(2, list.getCount());
    }

    @Test
    public void gridAppendsTheNextPageAtItsEndAndRefreshesFromTheMenu() {
        BaseActivity page = open("图文精选");
        CListGridImgTxtView grid = (CListGridImgTxtView) content(page);
        Sync.until(() -> grid.getCount() == 2);
        // The grid's scroll listener is read from AbsListView's private mOnScrollListener field
        // and called with an end-of-grid position (1 + 1 = 2), which loads a third cell.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(grid, "mOnScrollListener");
        scroll.onScroll(grid, 1, 1, 2);
        Sync.until(() -> grid.getCount() == 3);
        assertEquals("围巾", text(grid.getAdapter().getView(2, null, grid), R.id.clist_title));

        // page.execute empties the grid at once, before the reload fills it again with the first
        // page's two cells.
        page.execute();
        assertEquals(0, grid.getCount());
        Sync.until(() -> grid.getCount() == 2);
        grid.performItemClick(null, 0, 0);
        assertEquals("精选推荐", ((ActionItem) StartTest.nextScreen(page).getSerializableExtra("ActionItem")).title);
    }

    @Test
    public void mapListMarksThePlacesAndARowOpensItsCardThatDials() {
        BaseActivity page = open("附近门店");
        // The map key check stays in force: the map service refuses it.
        assertEquals(page.getString(R.string.map_key_error), ShadowToast.getTextOfLatestToast());
        // permissionOk stays false here, yet the list still places both of its markers from the
        // loaded data.
        assertFalse(MyApplication.instance.permissionOk);
        Sync.until(() -> CListMapView.getInstance().markers.size() == 2);
        assertEquals("湖滨店", CListMapView.getInstance().markers.get(1).title);

        ListView places = (ListView) ((ViewGroup) content(page)).getChildAt(1);
        // Position 1 opens the card for the second place; the card activity is built from that
        // intent, shows the place's hours and a marker at its latitude, and its call button starts
        // ACTION_DIAL with the place's number.
        places.performItemClick(null, 1, 1);
        MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("湖滨店", card.getTitle().toString());
        assertEquals("10:00-22:00", text(card.getWindow().getDecorView(), R.id.current_node_hours));
        assertEquals(30.2590, card.mapOverlay.markers.get(0).latitude, 1e-9);
        card.findViewById(R.id.carCallButtonLayout).performClick();
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88880002", dial.getDataString());
    }

    @Test
    public void googleMapLocatesOrOpensTheLocationSettings() {
        BaseActivity page = open("我的位置");
        CListGMapView view = (CListGMapView) content(page);
        GoogleMap map = CListGMapView.getMap(view);
        LocationManager locations = page.getSystemService(LocationManager.class);
        // With both location providers off, the first tap turns on the my-location layer and opens
        // the location source settings; a second tap turns the layer and the compass off again.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        View locate = CListGMapView.getLocateButton(view);
        locate.performClick();
        Sync.idle();
        assertTrue(map.myLocationEnabled);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        locate.performClick();
        Sync.idle();
        assertFalse(map.myLocationEnabled || map.getUiSettings().compassEnabled);

        // Once the network provider is on and holds a last known fix, a tap enables the compass
        // and moves the camera to the fix's longitude at zoom 14.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        locate.performClick();
        Sync.idle();
        assertTrue(map.getUiSettings().compassEnabled);
        assertEquals(120.17, map.cameraTarget.longitude, 1e-9);
        assertEquals(14f, map.cameraZoom, 0f);
    }
}
