/*
 * Click handler for the image dialog: opens ImageViewerActivity with the dialog's source id as the
 * SourceID extra, then finishes the dialog activity so going back skips it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3213850.ImageViewDialogActivity;
import cn.zhui.client3213850.ImageViewerActivity;

public final class OpenViewerClickListener implements View.OnClickListener {

    private ImageViewDialogActivity activity;

    public OpenViewerClickListener(ImageViewDialogActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, ImageViewerActivity.class);
        // Pass source id
        i.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
        // Start image viewer activity
        activity.startActivity(i);
        // Finish dialog
        activity.finish();
    }
}
