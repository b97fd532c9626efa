package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3213850.main;

public final class SplashFadeOutRunnable implements Runnable {

    private main activity;

    public SplashFadeOutRunnable(main activity) {
        this.activity = activity;
    }

    public final void run() {
        AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
        fade.setDuration(1000L);
        main.getSplashView(this.activity).startAnimation(fade);
        // The view is set GONE right after the one-second fade is started.
        main.getSplashView(this.activity).setVisibility(View.GONE);
    }
}
