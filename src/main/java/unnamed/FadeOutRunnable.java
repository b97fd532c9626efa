/*
 * Runnable that starts a one-second fade of the HTML activity's overlay view from opaque to
 * transparent, then sets the overlay to GONE in the same call.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3213850.HtmlModeActivity;

public final class FadeOutRunnable implements Runnable {

    private HtmlModeActivity activity;

    public FadeOutRunnable(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setDuration(1000);
        HtmlModeActivity.getOverlayView(activity).startAnimation(fade);
        HtmlModeActivity.getOverlayView(activity).setVisibility(View.GONE);
    }
}
