/*
 * Switches the main screen between its loading and error views: a state whose toString is "hide"
 * hides the loading view and shows the error view, and any other state does the reverse.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.main;

public final class ToggleViewRunnable implements Runnable {

    private Object state;

    private main activity;

    public ToggleViewRunnable(main activity, Object state) {
        this.activity = activity;
        this.state = state;
    }

    public final void run() {
        if ("hide".equals(state.toString())) {
            activity.findViewById(R.id.main_loading).setVisibility(View.GONE);
            activity.findViewById(R.id.main_error).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.main_loading).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.main_error).setVisibility(View.GONE);

        }

    }
}
