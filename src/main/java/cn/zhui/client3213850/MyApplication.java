package cn.zhui.client3213850;

import android.app.Activity;
import android.app.Application;

/**
 * App-wide state: the running instance, the screen in front and the cart count.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    /** The distribution channel; 26 shows badges on the home list instead of an options row. */
    public static int channel = 0;

    /** The number of goods in the cart, as the server last told. */
    public static int cartCount = 0;

    /** The activity in front, for dialogs that have no activity of their own. */
    public static Activity currentActivity;

    /** The links of the phone login screen; empty when the app has none. */
    public static String primaryUrl = "";
    public static String secondaryUrl = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Set by a login, cleared by a logout. */
    public static boolean loggedIn;

    /** Set while main shows the loaded content. */
    public boolean loaded;

    public static void setLoaded(MyApplication application, boolean loaded) {
        application.loaded = loaded;
    }

    /** Cleared when the map service refuses the app's map key. */
    public boolean permissionOk = true;

    /** Ends the app's work before its process exits: the screen in front closes. */
    public void shutdown() {
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }
}
