/*
 * Lists the logged-in user's receiver addresses under an add button, and reloads them when a
 * change is reported back. The constructor builds the views, registers for activity results and
 * calls load. load shows the progress dialog, fetches the list on a new thread and posts the
 * outcome to the main handler. That step dismisses the dialog and either shows an error or stores
 * the list and attaches the adapter. The adapter is given this view, and getAddressList exposes
 * the stored list.
 */
package cn.zhui.client3213850.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.OnActivityResultListener;
import unnamed.ReceiverAddressAdapter;
import unnamed.ReceiverAddressList;

/**
 * The logged-in user's receiver addresses: a row's name chooses it, its phone opens its detail,
 * the button adds one. The list loads again when a detail or the form reports a change.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout implements OnActivityResultListener {

    private final BaseActivity activity;
    private final Dialog progressDialog;
    private final ListView listView;
    private final ReceiverAddressAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first successful load; each later success replaces it.
     */
    private ReceiverAddressList addressList;

    public WeShopReceiverAddressMgtView(final BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        progressDialog = LoadingDialog.create(activity);
        Button add = new Button(activity);
        add.setText(R.string.address_add);
        // Mode 1 opens the form for a result with request code 60234, the code onActivityResult
        // checks.
        add.setOnClickListener(v -> {
            ActionItem item = new ActionItem();
            item.type = ActionLauncher.TYPE_ADDRESS_EDIT;
            ActionLauncher.launch(activity, item, null, 1, null, null);
        });
        addView(add);
        listView = new ListView(activity);
        // -1 is MATCH_PARENT for width and height, so the list fills the space under the button.
        addView(listView, new LayoutParams(-1, -1));
        // The adapter is attached only after a load succeeds, so a failed first load shows no
        // rows.
        adapter = new ReceiverAddressAdapter(this, activity);
        activity.setOnActivityResultListener(this);
        load();
    }

    /** Asks the server for the list; a failure shows its message. */
    private void load() {
        progressDialog.show();
        new Thread(() -> {
            // Any exception leaves list null, which the UI step reports as a network error.
            ReceiverAddressList list = null;
            try {
                list = ApiClient.getReceiverAddressList(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into a final local so the posted lambda can capture it.
            final ReceiverAddressList result = list;
            // Dialogs and views may only be changed on the main thread, hence the post.
            handler.post(() -> {
                progressDialog.dismiss();
                if (result == null) {
                    ActionLauncher.showError(activity, activity.getString(R.string.network_error), null);
                } else if (!result.status.success) {
                    ActionLauncher.showError(activity, result.status.message, result.status);
                } else {
                    addressList = result;
                    // Attaching the adapter again on every success makes the ListView rebuild its
                    // rows after a reload.
                    listView.setAdapter(adapter);
                }
            });
        }).start();
    }

    /** 10001 (edited) and 10003 (added, made default) change the list. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && (resultCode == 10001 || resultCode == 10003)) {
            load();
        }
    }

    public static ReceiverAddressList getAddressList(WeShopReceiverAddressMgtView view) {
        return view.addressList;
    }

    public static Dialog getProgressDialog(WeShopReceiverAddressMgtView view) {
        return view.progressDialog;
    }
}
