package unnamed;

import android.view.View;

import cn.zhui.client3213850.BaseActivity;

/**
 * Hides overlayView with View.GONE, so it stops taking layout space.
 */
public final class HideViewRunnable implements Runnable {
    private BaseActivity activity;

    public HideViewRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.overlayView.setVisibility(View.GONE);
    }
}
