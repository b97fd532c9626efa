/*
 * Retry handler for the load error dialog: it logs, sets the activity's loading flag and starts
 * the activity's content loader on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.main;

final class LoadRetryListener implements
        DialogInterface.OnClickListener {

    private LoadErrorDialog parent;

    LoadRetryListener(LoadErrorDialog parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog,
            int which) {
        ApiClient.logMessage("loadContent Start 4");
        main.setLoading(this.parent.activity, true);
        new Thread(main.getContentLoader(this.parent.activity)).start();
    }
}
