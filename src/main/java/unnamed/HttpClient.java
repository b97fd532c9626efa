package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * GETs JSON answers and images from the server.
 */
public final class HttpClient {

    private static final HashMap<String, Object[]> cache = new HashMap<String, Object[]>();

    /**
     * With useCache and a positive cacheSeconds, an answer younger than that is served again;
     * noCache always asks the server.
     */
    public static JSONObject request(Context context, String url, int cacheSeconds,
            boolean useCache, boolean noCache) throws Exception {
        boolean cached = useCache && !noCache && cacheSeconds > 0;
        synchronized (cache) {
            Object[] entry = cache.get(url);
            if (cached && entry != null
                    && System.currentTimeMillis() - (Long) entry[0] < cacheSeconds * 1000L) {
                return new JSONObject((String) entry[1]);
            }
        }
        String body = new String(read(url, null), "UTF-8");
        JSONObject json = new JSONObject(body);
        if (cached) {
            synchronized (cache) {
                cache.put(url, new Object[] { System.currentTimeMillis(), body });
            }
        }
        return json;
    }

    public static Bitmap fetchBitmap(Context context, String url) throws Exception {
        byte[] data = read(url, null);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** GETs url, or POSTs body there when body is not null (a form: name=value pairs joined by "&"). */
    private static byte[] read(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // The server describes a failure in JSON on the error stream too.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                    : connection.getErrorStream();
            try {
                return in.readAllBytes();
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /** POSTs a form body (name=value pairs joined by "&") and reads the JSON answer. */
    public static JSONObject post(Context context, String url, String body) throws Exception {
        return new JSONObject(new String(read(url, body), "UTF-8"));
    }
}
