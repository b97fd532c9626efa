package unnamed;

import android.content.Context;
import android.net.Uri;

import cn.zhui.client3213850.R;

/**
 * The server's address, the page extension and the parameters that every request carries.
 */
public final class ApiConfig {

    public static String pageExtension = "json";

    /** The login token; saved in prefs "login" as loginstr. */
    public static String token = "";

    /** The last location fix as "lat,lng". */
    public static String location = "";

    /** A non-empty host replaces the configured server address. */
    public static String getBaseUrl(Context context, String host) {
        if (host != null && !host.equals("")) {
            return host;
        }
        return context.getString(R.string.base_url);
    }

    /** Starts with "&", so it follows any query directly. */
    public static String getCommonParams(Context context) {
        return "&token=" + Uri.encode(token) + "&location=" + Uri.encode(location);
    }
}
