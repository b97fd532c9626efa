package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zhui.client3213850.LoginActivity;
import cn.zhui.client3213850.MyApplication;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class AppUtils {

    /** Lower-case hex MD5 of the UTF-8 bytes, 32 characters. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** dip density-independent pixels in this screen's pixels. */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether a user has logged in; if not, the login screen opens. */
    public static boolean checkLogin(Context context) {
        if (!MyApplication.loggedIn) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        return MyApplication.loggedIn;
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
