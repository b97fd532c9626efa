/*
 * Lists friends' posts: the constructor adds an empty list and at once starts one request on a
 * worker thread, then fills the list or shows an error on the UI thread. Each new view makes
 * exactly one request, and nothing here loads again.
 */
package cn.zhui.client3213850.view;

import android.widget.FrameLayout;
import android.widget.ListView;

import org.json.JSONObject;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.FriendDynamicAdapter;
import unnamed.PageResult;

/** The friends' posts, as the server lists them. */
public class WeShopFriendDynamicView extends FrameLayout {

    public WeShopFriendDynamicView(final BaseActivity activity) {
        super(activity);
        final ListView list = new ListView(activity);
        addView(list);
        new Thread(new Runnable() {
            public void run() {
                JSONObject json = null;
                try {
                    // The request has an empty query; an exception leaves json null.
                    json = ApiClient.shopRequest(activity, "user/WsFriendDynamic", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JSONObject answer = json;
                // Switches back to the UI thread through the activity before touching the list.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        PageResult status = answer == null ? null : new PageResult(answer.optJSONObject("StatusInfo"));
                        if (status == null || !status.success) {
                            // With no reply, the status passed on is null and the message is the
                            // local network_error string.
                            ActionLauncher.showError(activity, status == null
                                    ? activity.getString(R.string.network_error) : status.message, status);
                        } else {
                            // The adapter gets this view, the activity and the reply's items
                            // array.
                            list.setAdapter(new FriendDynamicAdapter(WeShopFriendDynamicView.this, activity,
                                    answer.optJSONArray("items")));
                        }
                    }
                });
            }
        }).start();
    }
}
