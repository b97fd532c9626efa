/*
 * onCreate registers this as the current activity and inflates the dialog layout. It then hands
 * the SourceID and the preview ImageView to its ImageLoader and wires the button to an
 * OpenViewerClickListener.
 */
package cn.zhui.client3213850;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ImageLoader;
import unnamed.OpenViewerClickListener;

/**
 * A dialog that previews the image of the extra "SourceID"; its button opens the full viewer.
 */
public class ImageViewDialogActivity extends Activity {

    private final ImageLoader imageLoader = new ImageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.currentActivity = this;
        setContentView(R.layout.web_image_dialog);
        imageLoader.loadImage(this, getSourceId(this), (ImageView) findViewById(R.id.web_preview_image),
                null, 0, 0, null, 0);
        findViewById(R.id.web_open_viewer).setOnClickListener(new OpenViewerClickListener(this));
    }

    /**
     * Takes any Activity, not only this one, and returns null when the intent has no SourceID.
     */
    public static String getSourceId(Activity activity) {
        return activity.getIntent().getStringExtra("SourceID");
    }
}
