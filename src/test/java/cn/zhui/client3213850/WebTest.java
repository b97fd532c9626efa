/*
 * Exercises the web-facing screens against the test server: the image preview and viewer, the
 * media player, the picture gallery, the PhoneGap web container with its advert, and HTML mode,
 * which main opens when the config's htmlMode flag is true. Screens are reached from the hub page
 * with hubRow and built from started intents, and touches are sent as raw MotionEvents through
 * touch, tap and swipeRight. htmlMode starts the server from a copy of the seed with the flag set,
 * starts main against it, then restarts the server normally before the test goes on. confirmExit
 * installs a SecurityManager so the app's process exit turns into an exception the test can catch.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.zhui.client3213850.view.ModulePageView;
import server.AppServer;
import unnamed.ActionItem;

/** Web mode, web container, image viewer, media player and gallery. */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends WithServer {

    /** Opens the row of the hub page ("更多服务", home row 4) with the given title. */
    static Intent hubRow(main home, String title) {
        ListView list = main.getListView(home);
        list.getAdapter().getView(4, null, list).performClick();
        BaseActivity hub = Robolectric.buildActivity(BaseActivity.class, StartTest.nextScreen(home)).setup().get();
        Sync.idle();
        ViewGroup frame = hub.findViewById(R.id.content_frame);
        // The hub's module page sits two levels below content_frame.
        ModulePageView page = (ModulePageView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
        ViewGroup rows = ModulePageView.getContentLayout(page);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Children that are not TextViews are skipped, so only text rows are compared.
            if (rows.getChildAt(i) instanceof TextView
                    && ((TextView) rows.getChildAt(i)).getText().toString().equals(title)) {
                rows.getChildAt(i).performClick();
            }
        }
        return StartTest.nextScreen(hub);
    }

    private static void tap(View view) {
        // A press and release at the same point, with no move between, makes a tap.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    @Test
    public void imagePreviewOpensTheViewerThatReloadsGoesHomeAndSaves() {
        Intent preview = hubRow(StartTest.start(), "图片预览");
        ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, preview).setup().get();
        ImageView image = dialog.findViewById(R.id.web_preview_image);
        // The preview image loads in the background; a drawable means it has arrived.
        Sync.until(() -> image.getDrawable() != null);
        // Opening the viewer finishes the preview screen.
        dialog.findViewById(R.id.web_open_viewer).performClick();
        assertTrue(dialog.isFinishing());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                shadowOf(dialog).getNextStartedActivity()).setup().get();
        WebView web = viewer.findViewById(R.id.web_viewer);
        assertEquals("http://127.0.0.1:8080/image/photo_640x480.png", shadowOf(web).getLastLoadedUrl());
        // A load error shows a toast with a fixed prefix and the error's description.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR", "");
        assertEquals("图片加载失败: net::ERR", ShadowToast.getTextOfLatestToast());

        // A touch shows or hides the controls once, on its press, however long it is held.
        View controls = viewer.findViewById(R.id.web_viewer_controls);
        // The first tap hides the controls.
        tap(web);
        assertEquals(View.GONE, controls.getVisibility());
        // The 600 ms pauses around the press make a long hold; the second press still toggles the
        // controls back on, and the release does nothing.
        SystemClock.sleep(600);
        touch(web, MotionEvent.ACTION_DOWN, 5, 5);
        SystemClock.sleep(600);
        touch(web, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.VISIBLE, controls.getVisibility());

        viewer.findViewById(R.id.web_viewer_reload).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        GridView menu = viewer.findViewById(R.id.web_viewer_menu);
        // Menu item 0 returns to main with CLEAR_TOP and SINGLE_TOP, so the screens above main
        // close and a main already on top is reused.
        menu.getAdapter().getView(0, null, menu).performClick();
        Intent home = shadowOf(viewer).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

        menu.getAdapter().getView(1, null, menu).performClick();
        // Item 1 saves the image under its file name in the app's external Pictures folder.
        File saved = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo_640x480.png");
        Sync.until(() -> ShadowToast.getTextOfLatestToast().startsWith("图片已保存"));
        assertTrue(saved.length() > 0);

        viewer.findViewById(R.id.web_viewer_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void mediaPlayerShowsTimePausesSeeksAndCloses() {
        Intent intent = hubRow(StartTest.start(), "视频播放");
        // Registers the stream with the shadow player as 3000 ms long with no preparation delay;
        // it must be added before the activity sets it as the data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:8080/media/film_3s.wav"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        Sync.idle();
        MediaPlayer player = MediaPlayerActivity.getMediaPlayer(activity);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.web_media_loading).getVisibility());
        assertEquals("film", MediaPlayerActivity.getTitleText(activity).getText().toString());
        // After 1.5 s the time reads 00:01 of 00:03 and the bar 50, since 1500 / 3000 is half.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TextView time = MediaPlayerActivity.getTimeText(activity);
        Sync.until(() -> time.getText().toString().equals("00:01 / 00:03"));
        SeekBar seek = MediaPlayerActivity.getProgressBar(activity);
        assertEquals(50, seek.getProgress());

        ImageView button = MediaPlayerActivity.getPlayPauseButton(activity);
        button.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.web_media_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        // A user move of the bar to 80 seeks to 80% of 3000, which is 2400 ms.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 80, true);
        Sync.idle();
        assertEquals(2400, player.getCurrentPosition());
        button.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.web_media_pause, shadowOf(button.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.web_media_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryCountsPicturesAndClosesBySwipeOnTheFirst() {
        Intent pictures = hubRow(StartTest.start(), "图片集");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, pictures).setup().get();
        TextView index = album.findViewById(R.id.web_album_index);
        // The index shows position + 1 over the picture count.
        assertEquals("1/3", index.getText().toString());
        Gallery gallery = AlbumActivity.getGallery(album);
        View cell = gallery.getAdapter().getView(1, null, gallery);
        // Each cell asks for its picture at the album's imageWidth × imageHeight size.
        assertEquals("http://127.0.0.1:8080/image/pic2_" + album.imageWidth + "x" + album.imageHeight + ".png",
                cell.findViewById(R.id.web_album_image).getTag());
        gallery.setSelection(2);
        Sync.idle();
        assertEquals("3/3", index.getText().toString());

        // On the third picture a right swipe leaves the album open; on the first it closes it.
        swipeRight(album.touchView);
        assertFalse(album.isFinishing());
        gallery.setSelection(0);
        Sync.idle();
        swipeRight(album.touchView);
        assertTrue(album.isFinishing());

        // An empty entry of the list shows the default picture.
        pictures.putExtra("piclist", new String[] {"", "/image/pic1_640x480.png"});
        AlbumActivity withEmpty = Robolectric.buildActivity(AlbumActivity.class, pictures).setup().get();
        Sync.idle();
        Gallery cells = AlbumActivity.getGallery(withEmpty);
        ImageView empty = cells.getAdapter().getView(0, null, cells).findViewById(R.id.web_album_image);
        // The empty entry still gets a drawable.
        assertTrue(empty.getDrawable() != null);
    }

    @Test
    public void webContainerShowsTheAdvertOncePerIntervalThenItsPage() {
        main home = StartTest.start();
        Intent intent = hubRow(home, "网页");
        String url = "http://127.0.0.1:8080/web/about.html";
        assertEquals(url, intent.getStringExtra("url"));
        // The container first shows the advert while the WebView stays unloaded.
        PhoneGap page = Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
        SharedPreferences login = home.getSharedPreferences("login", 0);
        // Showing the advert saves LastAdvPopupDate in the login preferences.
        Sync.until(() -> login.contains("LastAdvPopupDate"));
        assertEquals(View.VISIBLE, page.container.getVisibility());
        assertTrue(page.imageView.getDrawable() != null);
        WebView web = (WebView) PhoneGap.getRootLayout(page).getChildAt(0);
        assertNull(shadowOf(web).getLastLoadedUrl());
        // After 3 s the advert hides and the page loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, page.container.getVisibility());
        Sync.until(() -> url.equals(shadowOf(web).getLastLoadedUrl()));

        // A second open within the interval skips the advert: container stays null and the page
        // loads at once.
        PhoneGap again = Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
        WebView web2 = (WebView) PhoneGap.getRootLayout(again).getChildAt(0);
        Sync.until(() -> url.equals(shadowOf(web2).getLastLoadedUrl()));
        assertNull(again.container);
    }

    /** main opens HTML mode when the server's config says so. */
    private static HtmlModeActivity htmlMode() throws Exception {
        // A temporary seed file with htmlMode switched on.
        Path seed = Files.createTempFile("seed", ".json");
        // The replace matches the exact text "htmlMode": false, so the seed must spell the pair
        // that way or nothing changes.
        Files.writeString(seed, Files.readString(Path.of("stubs/server/seed.json"))
                .replace("\"htmlMode\": false", "\"htmlMode\": true"));
        server.stop();
        System.setProperty("seed", seed.toString());
        main home;
        try {
            server = AppServer.start(8080);
            home = StartTest.start();
        } finally {
            // The property is cleared before the normal server is restarted, whether or not the
            // start succeeded.
            System.clearProperty("seed");
            server.stop();
            server = AppServer.start(8080);
        }
        // In HTML mode main finishes itself and starts HtmlModeActivity.
        assertTrue(home.isFinishing());
        HtmlModeActivity html = Robolectric.buildActivity(HtmlModeActivity.class, StartTest.nextScreen(home)).setup().get();
        Sync.until(() -> html.webView != null);
        return html;
    }

    @Test
    public void htmlModeShowsItsIconThenTheHomePageWithToolbarLinksAndBridge() throws Exception {
        HtmlModeActivity html = htmlMode();
        WebView web = html.webView;
        assertEquals("http://127.0.0.1:8080/web/home.html", shadowOf(web).getLastLoadedUrl());
        View overlay = HtmlModeActivity.getOverlayView(html);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Tapping the icon hides the overlay and opens the item with PageID=1.
        html.findViewById(R.id.web_html_icon).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("PageID=1", StartTest.nextScreen(html).getStringExtra("ActionParam"));

        // Two history entries give both back and forward somewhere to go.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8080/web/about.html");
        html.findViewById(R.id.close_button).performClick();
        html.findViewById(R.id.goupper_button).performClick();
        // close_button and goupper_button together cause one back and one forward.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "action:1"));
        assertEquals("精选推荐", ((ActionItem) StartTest.nextScreen(html).getSerializableExtra("ActionItem")).title);
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8080/web/about.html"));
        ((JavascriptInterface) shadowOf(web).getJavascriptInterface("zhuievent")).openItem(3);
        // The zhuievent bridge opens a config item by index; item 3 is the page with PageID=4.
        assertEquals("PageID=4", StartTest.nextScreen(html).getStringExtra("ActionParam"));

        // A download first asks; on yes an intent is started whose data is the download URL.
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:8080/files/a.apk", "", "", "", 1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(html.getString(R.string.file_dl_ask), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Sync.idle();
        assertEquals("http://127.0.0.1:8080/files/a.apk", shadowOf(html).getNextStartedActivity().getDataString());
    }

    @Test
    public void pageUploadGetsThePickedFileOrNullAndItsAlertShowsNatively() throws Exception {
        HtmlModeActivity html = htmlMode();
        WebView web = html.webView;
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        // One pick with a content Uri, then a cancel; each answer reaches the callback in order.
        for (Intent picked : new Intent[] { new Intent().setData(Uri.parse("content://media/photo.png")), null }) {
            assertTrue(chrome.onShowFileChooser(web, answers::add, null));
            ShadowActivity.IntentForResult chooser = shadowOf(html).getNextStartedActivityForResult();
            // The chooser is started with request code 1 and a fixed title.
            assertEquals(1, chooser.requestCode);
            assertEquals("选择图片", chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
            shadowOf(html).receiveResult(chooser.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
        }
        assertEquals("content://media/photo.png", answers.get(0)[0].toString());
        // A cancelled pick answers null rather than an empty array.
        assertNull(answers.get(1));

        JsResult result = new JsResult(null);
        // The page alert is shown as a native, non-cancelable dialog, and the JsResult is
        // cancelled right away.
        assertTrue(chrome.onJsAlert(web, "", "photo.png", result));
        assertTrue(shadowOf(result).wasCancelled());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("photo.png", shadowOf(alert).getMessage().toString());
        assertFalse(shadowOf(alert).isCancelable());
        // The negative button dismisses the alert.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Sync.idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void exitEndsTheAppWhileTheBottomButtonGoesBackFirstAndDrags() throws Exception {
        HtmlModeActivity html = htmlMode();
        // After 3 s the overlay has gone on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, HtmlModeActivity.getOverlayView(html).getVisibility());
        View button = html.findViewById(R.id.close_button_second);
        // While the page can go back, a tap on the bottom button goes back instead of asking to
        // exit.
        shadowOf(html.webView).setCanGoBack(true);
        tap(button);
        assertEquals(1, shadowOf(html.webView).getGoBackInvocations());

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        View bar = html.findViewById(R.id.web_html_bottom_bar);
        int top = bar.getTop();
        // A press at y 400 moved to y 300 drags the bottom bar up by 100; being a drag, it asks
        // nothing.
        touch(button, MotionEvent.ACTION_DOWN, 5, 400);
        touch(button, MotionEvent.ACTION_MOVE, 5, 300);
        touch(button, MotionEvent.ACTION_UP, 5, 300);
        Sync.idle();
        assertEquals(top - 100, bar.getTop());
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

        // With no history left a tap asks to exit, and the selected-image view asks the same.
        shadowOf(html.webView).setCanGoBack(false);
        tap(button);
        confirmExit(html);
        html.findViewById(R.id.currentSelectedImageView).performClick();
        confirmExit(html);
    }

    @Test
    public void handleDragsTheTopBarAndATapShowsThePanelThroughTheWindow() throws Exception {
        HtmlModeActivity html = htmlMode();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View bar = html.findViewById(R.id.layout_toolbar), window = html.getWindow().getDecorView();
        int[] at = new int[2];
        // Touches go through the decor view at the handle's window position, 5 px inside it.
        html.findViewById(R.id.web_html_drag_handle).getLocationInWindow(at);
        int top = bar.getTop(), x = at[0] + 5, y = at[1] + 5;
        touch(window, MotionEvent.ACTION_DOWN, x, y);
        // Dragging 60 px down moves the top bar down by 60.
        touch(window, MotionEvent.ACTION_MOVE, x, y + 60);
        touch(window, MotionEvent.ACTION_UP, x, y + 60);
        assertEquals(top + 60, bar.getTop());
        // A tap on the handle, now 60 px lower, opens the expand panel and hides the bar.
        touch(window, MotionEvent.ACTION_DOWN, x, y + 60);
        touch(window, MotionEvent.ACTION_UP, x, y + 60);
        assertEquals(View.VISIBLE, HtmlModeActivity.getExpandPanel(html).getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        // The home button has no action, so it is not shown.
        assertEquals(View.GONE, html.findViewById(R.id.gomenu_button).getVisibility());
    }

    private static void touch(View view, int action, int x, int y) {
        // Down and event time are both now, for one pointer at (x, y) with no meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Yes in the exit question sets the result, closes the screen and ends the process. */
    private static void confirmExit(HtmlModeActivity html) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(html.getString(R.string.web_exit_ask), shadowOf(dialog).getMessage().toString());
        // The current manager is kept so that finally can put it back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so only the exit is intercepted.
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                // Turns System.exit into an exception carrying its status, which the catch checks
                // is 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Sync.idle();
            // Reached only if no exit was attempted.
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The result code and finishing were set before the exit call.
        assertEquals(Activity.RESULT_OK, shadowOf(html).getResultCode());
        assertTrue(html.isFinishing());
    }

    /**
     * A press at x 0 then a move 2000 px right, with no release sent.
     */
    private static void swipeRight(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 0, 5);
        touch(view, MotionEvent.ACTION_MOVE, 2000, 5);
    }
}
