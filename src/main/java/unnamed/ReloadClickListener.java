/*
 * Click handler that asks the image viewer's controller to reload, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.ImageViewerActivity;

public final class ReloadClickListener implements View.OnClickListener {

    private ImageViewerActivity activity;

    public ReloadClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.controller.reload();
    }
}
