// Stand-in for the ChinaUMS pay SDK's entry screen (pay type 5; extras xml "merchant|trade|address",
// istest). Billing: it answers unpaid ("fail") unless a test's own call setPaid(true) lets it pay; then
// it settles the trade at the address and answers "success" (extra pay_result).
package com.hxcr.umspay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.net.URL;

public class Initialize extends Activity {

    private static boolean paid;

    public static void setPaid(boolean pays) {
        paid = pays;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String address = getIntent().getStringExtra("xml").split("\\|")[2];
        new Thread() {
            public void run() {
                boolean settled = false;
                try {
                    settled = paid && new JSONObject(new String(new URL(address).openStream().readAllBytes(), "UTF-8"))
                            .getJSONObject("StatusInfo").getBoolean("success");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String answer = settled ? "success" : "fail";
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
