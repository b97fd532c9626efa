/*
 * Click handler that closes the image viewer activity by calling finish on it, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.ImageViewerActivity;

public final class FinishClickListener implements View.OnClickListener {

    private ImageViewerActivity activity;

    public FinishClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
