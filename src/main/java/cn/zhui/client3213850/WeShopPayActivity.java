package cn.zhui.client3213850;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.ApkDownloadHandler;
import unnamed.DownloadStartListener;
import unnamed.OrderPayResultHandler;
import unnamed.PayActivityDismissListener;
import unnamed.PayCheckClickListener;
import unnamed.PayConfirmClickListener;
import unnamed.PayInfo;
import unnamed.PayItem;
import unnamed.PayItemAdapter;

/**
 * Pays a shop order (extras TID, toUID, PayTypeList, ResultCode) by one of its pay types: 1 Alipay,
 * 2 UnionPay, 3 and 4 the server's pay page then the "have you paid?" check, 5 ChinaUMS, whose
 * plugin is downloaded first. A paid order shows the result page; "pay later" leaves.
 */
public class WeShopPayActivity extends Activity {

    public ArrayList payItems = new ArrayList();
    public String downloadDir;
    public int max;
    public int progress;

    private final OrderPayResultHandler handler = new OrderPayResultHandler(this);
    private final ApkDownloadHandler downloadHandler = new ApkDownloadHandler(this, Looper.getMainLooper());
    private long orderId;
    private long toUid;
    private int requestCode;
    private PayInfo payInfo;
    private Dialog waitDialog;
    private ProgressDialog progressDialog;
    /** The server's pay page was opened: on return the check asks whether it was paid. */
    private boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity);
        orderId = getIntent().getLongExtra("TID", 0);
        toUid = getIntent().getLongExtra("toUID", 0);
        requestCode = getIntent().getIntExtra("ResultCode", 0);
        downloadDir = getFilesDir().getPath();
        String[] names = getResources().getStringArray(R.array.pay_type_names);
        for (String type : String.valueOf(getIntent().getStringExtra("PayTypeList")).split(",")) {
            int t = type.trim().matches("[1-5]") ? Integer.parseInt(type.trim()) : 0;
            if (t > 0) {
                payItems.add(new PayItem(this, names[t], t));
            }
        }
        ((TextView) findViewById(R.id.pay_title)).setText(getString(R.string.pay_order_title, orderId));
        ((ListView) findViewById(R.id.pay_list)).setAdapter(new PayItemAdapter(this, this));
        findViewById(R.id.pay_later).setOnClickListener(new PayConfirmClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (requesting) {
            requesting = false;
            new AlertDialog.Builder(this).setTitle(R.string.HintTitle2).setMessage(R.string.pay_check_prompt)
                    .setPositiveButton(R.string.pay_check_done, new PayCheckClickListener(this, requestCode))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }

    /** The answer of the UnionPay plugin (request 10) or the ChinaUMS pay (request 0): extra pay_result. */
    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        String result = data == null ? null : data.getStringExtra("pay_result");
        if ("success".equals(result)) {
            setResult(requestCode == 60235 ? 60235 : 1);
            finish();
            ActionItem item = new ActionItem();
            item.type = ActionLauncher.TYPE_PAY_RESULT;
            startActivity(new Intent(this, BaseActivity.class).putExtra("buyok", true)
                    .putExtra("toUID", toUid).putExtra("ActionItem", item));
        } else if (result != null) {
            ApiClient.showMessage(this, getString(R.string.HintTitle2), getString(R.string.pay_unpaid),
                    R.drawable.exclamation);
        }
    }

    public static long getOrderId(WeShopPayActivity activity) {
        return activity.orderId;
    }

    /** The orders paid together: this one. */
    public static String getTids(WeShopPayActivity activity) {
        return String.valueOf(activity.orderId);
    }

    public static long getToUid(WeShopPayActivity activity) {
        return activity.toUid;
    }

    public static int getRequestCode(WeShopPayActivity activity) {
        return activity.requestCode;
    }

    /** Gets the Alipay client's answers; runs the screen's other posts too. */
    public static Handler getHandler(WeShopPayActivity activity) {
        return activity.handler;
    }

    public static PayInfo getPayInfo(WeShopPayActivity activity) {
        return activity.payInfo;
    }

    public static void setPayInfo(WeShopPayActivity activity, PayInfo payInfo) {
        activity.payInfo = payInfo;
    }

    public static void setRequesting(WeShopPayActivity activity, boolean requesting) {
        activity.requesting = requesting;
    }

    public static void setWaitDialog(WeShopPayActivity activity, Dialog dialog) {
        activity.waitDialog = dialog;
    }

    public void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    public void onPayFinished() {
        dismissWaitDialog();
    }

    /** Offers to download the ChinaUMS pay plugin, with message. */
    public static Dialog createConfirmDialog(WeShopPayActivity activity, Context context, String message) {
        return new AlertDialog.Builder(context).setTitle(R.string.alert_title_default).setMessage(message)
                .setPositiveButton(R.string.ok, new DownloadStartListener(activity))
                .setNegativeButton(R.string.cancel, new PayActivityDismissListener(activity)).create();
    }

    /** Whether the ChinaUMS pay plugin has been downloaded. */
    public static boolean isLoggedIn(WeShopPayActivity activity) {
        return new File(activity.downloadDir + "/umspay.apk").exists();
    }

    /** Asks to download the ChinaUMS pay plugin first. */
    public void login() {
        waitDialog.show();
    }

    public static ProgressDialog getProgressDialog(WeShopPayActivity activity) {
        return activity.progressDialog;
    }

    public static void setProgressDialog(WeShopPayActivity activity, ProgressDialog dialog) {
        activity.progressDialog = dialog;
    }

    /** Tells the download's step (0 start, 1 progress, 2 done, -1 failed) to the screen. */
    public static void sendProgress(WeShopPayActivity activity, int what) {
        Message message = activity.downloadHandler.obtainMessage(what);
        message.getData().putString("error", activity.getString(R.string.download_failed));
        activity.downloadHandler.sendMessage(message);
    }

    /** The downloaded plugin goes to the system installer. */
    public static void installApk(WeShopPayActivity activity, String path) {
        activity.progressDialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive"));
    }
}
