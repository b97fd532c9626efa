/*
 * Closes the media player screen by finishing the activity given at construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.MediaPlayerActivity;

public final class CloseClickListener implements View.OnClickListener {
    private MediaPlayerActivity activity;

    public CloseClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
