package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.zhui.client3213850.view.ModulePageView;

/** Web mode, web container, image viewer, media player and gallery (W1 to W8, C12). */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends WithServer {

    /** Opens the row of the hub page ("更多服务", home row 4) with the given title. */
    static Intent hubRow(main home, String title) {
        ListView list = main.getListView(home);
        list.getAdapter().getView(4, null, list).performClick();
        BaseActivity hub = Robolectric.buildActivity(BaseActivity.class, StartTest.nextScreen(home)).setup().get();
        Sync.idle();
        ViewGroup frame = hub.findViewById(R.id.content_frame);
        ModulePageView page = (ModulePageView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
        ViewGroup rows = ModulePageView.getContentLayout(page);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView
                    && ((TextView) rows.getChildAt(i)).getText().toString().equals(title)) {
                rows.getChildAt(i).performClick();
            }
        }
        return StartTest.nextScreen(hub);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void imagePreviewOpensTheViewerThatReloadsGoesHomeAndSaves() {
        Intent preview = hubRow(StartTest.start(), "图片预览");
        ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, preview).setup().get();
        ImageView image = dialog.findViewById(R.id.web_preview_image);
        Sync.until(() -> image.getDrawable() != null);
        dialog.findViewById(R.id.web_open_viewer).performClick();
        assertTrue(dialog.isFinishing());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                shadowOf(dialog).getNextStartedActivity()).setup().get();
        WebView web = viewer.findViewById(R.id.web_viewer);
        assertEquals("http://127.0.0.1:8080/image/photo_640x480.png", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR", "");
        assertEquals("图片加载失败: net::ERR", ShadowToast.getTextOfLatestToast());

        // One tap shows or hides the controls once, though each of its events is told.
        View controls = viewer.findViewById(R.id.web_viewer_controls);
        tap(web);
        assertEquals(View.GONE, controls.getVisibility());
        SystemClock.sleep(600);
        tap(web);
        assertEquals(View.VISIBLE, controls.getVisibility());

        viewer.findViewById(R.id.web_viewer_reload).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        GridView menu = viewer.findViewById(R.id.web_viewer_menu);
        menu.getAdapter().getView(0, null, menu).performClick();
        Intent home = shadowOf(viewer).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

        menu.getAdapter().getView(1, null, menu).performClick();
        File saved = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo_640x480.png");
        Sync.until(() -> ShadowToast.getTextOfLatestToast().startsWith("图片已保存"));
        assertTrue(saved.length() > 0);

        viewer.findViewById(R.id.web_viewer_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void mediaPlayerShowsTimePausesSeeksAndCloses() {
        Intent intent = hubRow(StartTest.start(), "视频播放");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:8080/media/film_3s.wav"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        Sync.idle();
        MediaPlayer player = MediaPlayerActivity.getMediaPlayer(activity);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.web_media_loading).getVisibility());
        assertEquals("film", MediaPlayerActivity.getTitleText(activity).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TextView time = MediaPlayerActivity.getTimeText(activity);
        Sync.until(() -> time.getText().toString().equals("00:01 / 00:03"));
        SeekBar seek = MediaPlayerActivity.getProgressBar(activity);
        assertEquals(50, seek.getProgress());

        ImageView button = MediaPlayerActivity.getPlayPauseButton(activity);
        button.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.web_media_play, shadowOf(button.getDrawable()).getCreatedFromResId());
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
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                hubRow(StartTest.start(), "图片集")).setup().get();
        TextView index = album.findViewById(R.id.web_album_index);
        assertEquals("1/3", index.getText().toString());
        Gallery gallery = AlbumActivity.getGallery(album);
        View cell = gallery.getAdapter().getView(1, null, gallery);
        assertEquals("http://127.0.0.1:8080/image/pic2_" + album.imageWidth + "x" + album.imageHeight + ".png",
                cell.findViewById(R.id.web_album_image).getTag());
        gallery.setSelection(2);
        Sync.idle();
        assertEquals("3/3", index.getText().toString());

        swipeRight(album.touchView);
        assertFalse(album.isFinishing());
        gallery.setSelection(0);
        Sync.idle();
        swipeRight(album.touchView);
        assertTrue(album.isFinishing());
    }

    private static void swipeRight(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2000, 5, 0));
    }
}
