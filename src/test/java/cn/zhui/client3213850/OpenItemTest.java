/*
 * Checks how items open from the home screen: row and group clicks start module pages, HTML pages
 * hand their links and downloads on, native pages show rows and a background image, and failed
 * loads offer the server's actions or a retry. Tests begin with StartTest.start, turn started
 * intents into activities with StartTest.show, and reach the module page view through fixed child
 * positions under content_frame. Dialog outcomes are detected by comparing the latest dialog
 * before and after the action.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.zhui.client3213850.StartTest.show;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3213850.view.ModulePageView;
import unnamed.ActionItem;

/** Opening items, the menu bar, module pages and their downloads. */
@RunWith(RobolectricTestRunner.class)
public class OpenItemTest extends WithServer {

    /** Clicks home row index and returns the screen it opens. */
    private static Intent openRow(main home, int index) {
        // Builds the row's view from the adapter and clicks it; StartTest.nextScreen then gives
        // the intent that the home screen started.
        ListView list = main.getListView(home);
        list.getAdapter().getView(index, null, list).performClick();
        return StartTest.nextScreen(home);
    }

    private static ModulePageView pageView(BaseActivity activity) {
        // A module page's view sits two levels under content_frame: in the frame's first child, as
        // that child's first child.
        ViewGroup frame = activity.findViewById(R.id.content_frame);
        return (ModulePageView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void homeRowOpensItsModulePage() {
        main home = StartTest.start();
        Intent intent = openRow(home, 0);
        // Masking with the flag checks that FLAG_ACTIVITY_NO_HISTORY is among the flags, whatever
        // other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
        BaseActivity page = show(intent);
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.title_text_view)).getText().toString());
        Sync.idle();
        WebView web = ModulePageView.getWebView(pageView(page));
        assertEquals(View.VISIBLE, web.getVisibility());
        // This page is shown as HTML in the WebView, and its data holds an actiongroup:2 link.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("actiongroup:2"));
    }

    @Test
    public void failedLoadShowsTheServersMessageAndActions() {
        main home = StartTest.start();
        // The latest dialog is taken before the click because the start may already have shown
        // one; only a different dialog counts as the failure dialog.
        AlertDialog registered = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = main.getListView(home);
        list.getAdapter().getView(2, null, list).performClick();
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != registered);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("页面暂时无法访问", shadowOf(dialog).getTitle().toString());
        // The dialog lists the server's actions, and entry 0 opens the page with PageID=1.
        shadowOf(dialog).clickOnItem(0);
        assertEquals("PageID=1", StartTest.nextScreen(home).getStringExtra("ActionParam"));
    }

    @Test
    public void groupCellOpensItsFirstItemWithTabsThatEmbedTheOthers() {
        main home = StartTest.start();
        GridView groups = home.findViewById(R.id.group_grid);
        assertEquals(2, groups.getAdapter().getCount());
        // Clicking the first of the two group cells opens its first item with one tab per item;
        // selecting tab 1 embeds that item's module page in the container under content_frame, and
        // that page shows two rows.
        groups.performItemClick(null, 0, 0);
        BaseActivity page = show(StartTest.nextScreen(home));
        LinearLayout tabs = page.findViewById(R.id.tabs);
        assertEquals(2, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        assertTrue(tabs.getChildAt(1).isSelected());
        ViewGroup container = (ViewGroup) ((ViewGroup) page.findViewById(R.id.content_frame)).getChildAt(0);
        Sync.until(() -> container.getChildCount() == 1);
        Sync.idle();
        ModulePageView embedded = (ModulePageView) container.getChildAt(0);
        assertEquals(2, ((ViewGroup) ModulePageView.getContentLayout(embedded)).getChildCount());
    }

    @Test
    public void menuBarGoesHomeAndOpensEntries() {
        main home = StartTest.start();
        WebView web = home.findViewById(R.id.webview);
        // The home WebView's actiongroup:1 link is handled by its WebViewClient, which opens the
        // group's page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:1");
        BaseActivity page = show(StartTest.nextScreen(home));
        page.findViewById(R.id.menu_button).performClick();
        // The menu button shows the bar held in menu_frame, whose first child is a grid of five
        // entries.
        ViewGroup bar = (ViewGroup) ((ViewGroup) page.findViewById(R.id.menu_frame)).getChildAt(0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        GridView grid = (GridView) bar.getChildAt(0);
        assertEquals(5, grid.getAdapter().getCount());

        // Entry 0 returns home with exactly CLEAR_TOP and SINGLE_TOP, entry 4 opens a named item,
        // and entry 1, tried last because it finishes the page, closes the screen.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(main.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());

        grid.getAdapter().getView(4, null, grid).performClick();
        assertEquals("新品上架", ((ActionItem) StartTest.nextScreen(page).getSerializableExtra("ActionItem")).title);

        grid.getAdapter().getView(1, null, grid).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void nativePageShowsItsBackgroundAndRows() {
        main home = StartTest.start();
        // Home row 1 opens a native page: the row layout is visible, the WebView is hidden, and
        // the layout's background becomes a BitmapDrawable once its image has loaded.
        BaseActivity page = show(openRow(home, 1));
        Sync.idle();
        ModulePageView view = pageView(page);
        ViewGroup content = ModulePageView.getContentLayout(view);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, ModulePageView.getWebView(view).getVisibility());
        assertEquals(2, content.getChildCount());
        Sync.until(() -> content.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        content.getChildAt(1).performClick();
        assertEquals("PageID=4", StartTest.nextScreen(page).getStringExtra("ActionParam"));
    }

    @Test
    public void failingReloadListsActionsAndRetryLoadsAgain() {
        main home = StartTest.start();
        BaseActivity page = show(openRow(home, 1));
        Sync.idle();
        ModulePageView view = pageView(page);
        // Rebinding the view to an item for PageID=3, with the page's current data, makes the next
        // reload ask for a page that the server refuses.
        ActionItem failing = new ActionItem();
        failing.type = 1;
        failing.url = "/module/Page";
        failing.actionParam = "PageID=3";
        view.bind(page, failing, ModulePageView.getPageData(view));
        // The menu's refresh entry reloads the page.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        page.execute();
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("页面暂时无法访问", shadowOf(dialog).getTitle().toString());
        // The dialog's two entries end with the retry entry, and clicking it reloads and brings up
        // a new dialog.
        assertEquals(2, shadowOf(dialog).getItems().length);
        assertEquals("重试", shadowOf(dialog).getItems()[1].toString());
        shadowOf(dialog).clickOnItem(1);
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
    }

    @Test
    public void reloadWithoutServerOffersRetryOrClose() {
        main home = StartTest.start();
        BaseActivity page = show(openRow(home, 1));
        Sync.idle();
        // With the server down the reload fails with the HintTitle2 dialog, and its negative
        // button closes the page.
        withoutServer(() -> {
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            page.execute();
            Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(page.getString(R.string.HintTitle2), shadowOf(dialog).getTitle().toString());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Sync.idle();
            assertTrue(page.isFinishing());
        });
    }

    @Test
    public void pageLinksGoToTheSystemOrToTheirGroup() {
        main home = StartTest.start();
        BaseActivity page = show(openRow(home, 0));
        WebView web = ModulePageView.getWebView(pageView(page));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A tel: link is handed to the system as ACTION_VIEW and consumed, an actiongroup: link
        // opens its group's item, and an ordinary http address returns false so that the WebView
        // loads it itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:2"));
        assertEquals("热销榜单", ((ActionItem) StartTest.nextScreen(page).getSerializableExtra("ActionItem")).title);

        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8080/web/about.html"));
    }

    @Test
    public void downloadLinkAsksFirstThenHandsItOn() {
        main home = StartTest.start();
        BaseActivity page = show(openRow(home, 0));
        WebView web = ModulePageView.getWebView(pageView(page));
        // A download started in the WebView first asks with the hint_download_news message; the
        // positive button then passes the file address on as ACTION_VIEW.
        shadowOf(web).getDownloadListener().onDownloadStart(
                "http://127.0.0.1:8080/files/app.apk", "", "", "application/octet-stream", 10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.hint_download_news), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Sync.idle();
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8080/files/app.apk", view.getDataString());
    }
}
