/*
 * Shows one receiver address, taken from the launching intent, as text with two buttons: one hands
 * this view to an edit listener, the other to a set-default listener. Those listeners reach the
 * activity, address, progress dialog and main-thread handler through the static getters. A result
 * of 10001 for request code 60234 (the code ActionLauncher uses for screens opened for a result)
 * is passed on as this activity's own result before it finishes, so the screen that opened this
 * detail also sees the edit.
 */
package cn.zhui.client3213850.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.AddressDetailDeleteClickListener;
import unnamed.AddressDetailEditClickListener;
import unnamed.LoadingDialog;
import unnamed.OnActivityResultListener;
import unnamed.ReceiverAddress;

/**
 * One receiver address (extra "ReceiverInfo"): edit it, or make it the default. An edit is
 * handed back to the address list.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout implements OnActivityResultListener {

    private final BaseActivity activity;
    private final ReceiverAddress address;
    private final Dialog progressDialog;
    /**
     * Bound to the main looper so work posted from a background thread runs on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public WeShopReceiverAddressDetailView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // The extra must be present: without it address is null and the text built below throws.
        address = (ReceiverAddress) activity.getIntent().getSerializableExtra("ReceiverInfo");
        progressDialog = LoadingDialog.create(activity);
        activity.setHeaderTitle(activity.getString(R.string.address_detail_title));
        TextView text = new TextView(activity);
        text.setText(activity.getString(R.string.address_detail_text, address.receiverName,
                address.mobileNumber, address.fullAddress, address.postCode));
        text.setTextSize(18);
        addView(text);
        Button edit = new Button(activity);
        edit.setText(R.string.address_edit);
        edit.setOnClickListener(new AddressDetailEditClickListener(this));
        addView(edit);
        Button makeDefault = new Button(activity);
        makeDefault.setText(R.string.address_set_default);
        makeDefault.setOnClickListener(new AddressDetailDeleteClickListener(this));
        addView(makeDefault);
        // Results of screens opened from this view reach onActivityResult through this
        // registration.
        activity.setOnActivityResultListener(this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an edit's success on the shared request code is forwarded; any other result is
        // ignored and the detail stays open.
        if (requestCode == 60234 && resultCode == 10001) {
            activity.setResult(10001, data);
            activity.finish();
        }
    }

    /**
     * Static accessors let the click listeners, which are given only this view, read its private
     * fields.
     */
    public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
        return view.activity;
    }

    public static Dialog getProgressDialog(WeShopReceiverAddressDetailView view) {
        return view.progressDialog;
    }

    public static ReceiverAddress getReceiverAddress(WeShopReceiverAddressDetailView view) {
        return view.address;
    }

    public static Handler getUiHandler(WeShopReceiverAddressDetailView view) {
        return view.uiHandler;
    }
}
