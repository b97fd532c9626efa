// Stand-in for the Alipay client SDK (pay type 1). Billing: it answers unpaid (status 6001) unless a
// test's own call setPaid(true) lets it pay; then it settles the trade at the notify_url that the order
// info names and answers 9000 with the sign that the pay service gives.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONObject;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AliPay {

    private static boolean paid;

    public static void setPaid(boolean pays) {
        paid = pays;
    }

    public AliPay(Activity activity, Handler handler) {
    }

    /** Blocks until the payment ends; the answer "resultStatus={N};memo={...};result={...}". */
    public String pay(String orderInfo) {
        if (!paid) {
            return "resultStatus={6001};memo={操作已经取消。};result={}";
        }
        try {
            Matcher notify = Pattern.compile("notify_url=\"([^\"]*)\"").matcher(orderInfo);
            notify.find();
            JSONObject answer = new JSONObject(new String(new URL(notify.group(1)).openStream().readAllBytes(), "UTF-8"));
            return "resultStatus={9000};memo={};result={" + orderInfo + "&sign=\"" + answer.getString("sign") + "\"}";
        } catch (Exception e) {
            return "resultStatus={4000};memo={" + e.getMessage() + "};result={}";
        }
    }
}
