package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
}
