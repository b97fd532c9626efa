package unnamed;

import android.view.View;

import cn.zhui.client3213850.BaseActivity;

/**
 * Any click hides overlayView with View.GONE, so it stops taking layout space.
 */
public final class HideViewClickListener implements View.OnClickListener {
    private BaseActivity activity;

    public HideViewClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.overlayView.setVisibility(View.GONE);
    }
}
