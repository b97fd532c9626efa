/*
 * Lists the payment types named in the ActionItem extra's payTypeList, keeping only the entries 1
 * and 2, and labels each from the pay_type_names array by its number. Payment answers come back
 * through PayResultHandler, and the UnionPay plugin's answer comes through onActivityResult. On
 * success, an uncancellable dialog leads to PayDismissListener.
 */
package cn.zhui.client3213850;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.PayDismissListener;
import unnamed.PayInfo;
import unnamed.PayResultHandler;
import unnamed.PaylistAdapter;
import unnamed.PaylistItem;

/**
 * Pays for content (extra ActionItem: PayGet's ids, payTypeList, uiControl) by Alipay (1) or
 * UnionPay (2); paid, it answers the item's uiControl and closes.
 */
public class PaylistActivity extends Activity {

    /**
     * Rows for the adapter, in the order payTypeList lists them; duplicate entries are kept.
     */
    public ArrayList payItems = new ArrayList();
    /** The item paid for; request and actionItem are the same item. */
    public ActionItem request;
    public ActionItem actionItem;

    private final PayResultHandler handler = new PayResultHandler(this);
    private PayInfo payInfo;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity);
        // Both fields point to the one object taken from the extra.
        request = actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        String[] names = getResources().getStringArray(R.array.pay_type_names);
        for (String type : actionItem.payTypeList.split(",")) {
            // Entries are trimmed before matching, so " 2" counts, while "3" or "12" is skipped.
            // The number indexes pay_type_names directly, so index 0 of that array is not used
            // here.
            if (type.trim().matches("[12]")) {
                payItems.add(new PaylistItem(this, names[Integer.parseInt(type.trim())], Integer.parseInt(type.trim())));
            }
        }
        ((TextView) findViewById(R.id.pay_title)).setText(actionItem.title);
        ((ListView) findViewById(R.id.pay_list)).setAdapter(new PaylistAdapter(this, this));
        // The pay-later option is hidden on this screen.
        findViewById(R.id.pay_later).setVisibility(View.GONE);
    }

    /** The UnionPay plugin's answer (request 10): extra pay_result. */
    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        // A null intent is treated as no result, and then nothing is shown.
        String result = data == null ? null : data.getStringExtra("pay_result");
        // Only the exact string "success" counts as paid; any other non-null value shows the
        // unpaid message.
        if ("success".equals(result)) {
            new AlertDialog.Builder(this).setTitle(R.string.HintTitle2).setMessage(R.string.pay_done)
                    .setPositiveButton(R.string.ok, new PayDismissListener(this)).setCancelable(false).show();
        } else if (result != null) {
            ApiClient.showMessage(this, getString(R.string.HintTitle2), getString(R.string.pay_unpaid),
                    R.drawable.exclamation);
        }
    }

    public static Handler getHandler(PaylistActivity activity) {
        return activity.handler;
    }

    public static PayInfo getPayInfo(PaylistActivity activity) {
        return activity.payInfo;
    }

    public static void setPayInfo(PaylistActivity activity, PayInfo payInfo) {
        activity.payInfo = payInfo;
    }

    public static void setProgressDialog(PaylistActivity activity, Dialog dialog) {
        activity.progressDialog = dialog;
    }

    /**
     * Does nothing when no progress dialog has been set.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
