/*
 * Keeps one repeating poll on the main looper: each run starts a background thread for check() and
 * schedules itself again after the configured number of minutes. check() skips the quiet hours and
 * asks /utility/CheckNew for messages after the stored NewLastID. It then saves the returned id
 * and opens AlarmAlert, vibrating if that is enabled.
 */
package cn.zhui.client3213850;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;

import org.json.JSONObject;

import java.util.Calendar;

import unnamed.AlarmInfo;
import unnamed.ApiClient;
import unnamed.PageResult;

/**
 * Asks the server every interval (local settings) for a message newer than the last one raised,
 * and raises the newest in AlarmAlert, outside the quiet hours.
 */
public class CheckNewService extends Service {

    private Handler handler;
    private final Runnable poll = new Runnable() {
        public void run() {
            new Thread(new Runnable() {
                public void run() {
                    check();
                }
            }).start();
            // Rescheduled on the main thread right after the check thread starts, not after it
            // ends; the default "30" gives 30 * 60000 = 1,800,000 ms.
            handler.postDelayed(this, Long.parseLong(getPrefs().getString("interval", "30")) * 60000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing before posting keeps a single poll chain when the service is started again;
        // START_STICKY asks the system to recreate the service after it is killed.
        handler.removeCallbacks(poll);
        handler.post(poll);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private SharedPreferences getPrefs() {
        return getSharedPreferences("cn.zhui.client3213850_preferences", 0);
    }

    private void check() {
        SharedPreferences prefs = getPrefs();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // With the defaults 22 and 8, hours 22, 23 and 0 to 7 are quiet and 8 is not. With start 1
        // and end 5 only hours 1 to 4 are quiet, and equal values leave no quiet hour.
        int start = Integer.parseInt(prefs.getString("starttime", "22"));
        int end = Integer.parseInt(prefs.getString("endtime", "8"));
        // The quiet hours run from starttime to endtime, past midnight when start is later.
        if (start <= end ? hour >= start && hour < end : hour >= start || hour < end) {
            return;
        }
        try {
            main.initConfig(this);
            JSONObject json = ApiClient.requestJson(this, "/utility/CheckNew",
                    "LastID=" + prefs.getLong("NewLastID", 0));
            JSONObject message = json.optJSONObject("message");
            if (!new PageResult(json.getJSONObject("StatusInfo")).success || message == null) {
                return;
            }
            AlarmInfo info = new AlarmInfo(message);
            // The id is stored before the alert opens, so the next poll asks only for messages
            // after this one even if the alert is never answered.
            prefs.edit().putLong("NewLastID", info.newLastId).commit();
            startActivity(new Intent(this, AlarmAlert.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("AlarmInfo", info));
            if (prefs.getBoolean("vibrate", true)) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
            }
        } catch (Exception e) {
            ApiClient.logMessage("new-message check failed: " + e);
        }
    }
}
