/*
 * Click handler for the splash icon: when the task's item list is non-empty, it launches the first
 * item, cancels the pending hide runnable and hides the splash view. An empty list ignores the
 * click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.main;

final class SplashIconClickListener implements View.OnClickListener {

    private SplashIconLoadTask parent;

    SplashIconClickListener(SplashIconLoadTask parent) {
        this.parent = parent;
    }

    public final void onClick(View view) {
        if (this.parent.items.size() > 0) {
            ActionItem actionItem = (ActionItem) this.parent.items.get(0);

            ActionLauncher.launch(this.parent.activity, actionItem, null);
            main.getHandler().removeCallbacks(
                    main.getHideRunnable(this.parent.activity));
            main.getSplashView(this.parent.activity).setVisibility(View.GONE);
        }
    }
}
