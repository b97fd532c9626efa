// Stand-in for the UnionPay payment plugin (pay type 2). Billing: its screen answers unpaid ("cancel")
// unless a test's own call setPaid(true) lets it pay; then it settles the trade at the address that the
// transaction number is on the server replacement and answers "success".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.net.URL;

public class UPPayAssistEx {

    private static boolean paid;

    public static void setPaid(boolean pays) {
        paid = pays;
    }

    /** Opens the plugin for transaction tn; its answer comes to onActivityResult (request 10) as extra pay_result. */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("tn", tn), 10);
        return 0;
    }

    /** The plugin's screen: pays, answers and closes. */
    public static class PayActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            final String tn = getIntent().getStringExtra("tn");
            new Thread() {
                public void run() {
                    String result = "cancel";
                    try {
                        if (paid) {
                            result = new JSONObject(new String(new URL(tn).openStream().readAllBytes(), "UTF-8"))
                                    .getJSONObject("StatusInfo").getBoolean("success") ? "success" : "fail";
                        }
                    } catch (Exception e) {
                        result = "fail";
                    }
                    final String answer = result;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
                            finish();
                        }
                    });
                }
            }.start();
        }
    }
}
