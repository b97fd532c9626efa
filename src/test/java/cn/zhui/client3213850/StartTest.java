package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = AppServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static main start() {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        Sync.until(() -> main.getConfig(activity) != null);
        return activity;
    }

    @Test
    public void firstStartRegistersLoadsConfigAndShowsHome() {
        main activity = start();
        SharedPreferences login = activity.getSharedPreferences("login", 0);
        assertTrue(login.getString("loginstr", "").length() > 0);
        assertTrue(login.getString("username", "").startsWith("dev"));
        assertFalse(login.getString("password", "").isEmpty());

        ListView list = main.getListView(activity);
        assertEquals(5, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("关于我们", ((TextView) first.findViewById(R.id.label)).getText().toString());
        View last = list.getAdapter().getView(4, null, list);
        assertEquals("选项", ((TextView) last.findViewById(R.id.label)).getText().toString());

        WebView web = activity.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:8080/web/home.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_loading).getVisibility());
    }
}
