/*
 * Starts the system camera to take one album photo and has it written to a fixed camera.jpg under
 * the app's external files directory, whose path is stored on WeShopAlbumView. The camera opens
 * only while the album list holds fewer than 10 entries and external storage is mounted. With
 * unmounted storage it shows an error dialog instead, and with a full album it plays the limit
 * animation.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureClickListener implements View.OnClickListener {
    private AlbumViewHolder owner;

    CameraCaptureClickListener(AlbumViewHolder holder) {
        owner = holder;
    }

    @Override
    public final void onClick(View v) {
        // The grid shows size minus one, so fewer than 10 entries means at most 8 shown photos; at
        // 9/9 (list size 10) the camera is refused.
        if (WeShopAlbumView.getAlbumItems(owner.albumView).size() < 10) {
            String state = Environment.getExternalStorageState();
            // "mounted" is the value of Environment.MEDIA_MOUNTED.
            if (state.equals("mounted")) {
                WeShopAlbumView.setCameraPhotoPath(owner.albumView, Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separatorChar + "Android/data/"
                        + WeShopAlbumView.getActivity(owner.albumView).getPackageName() + "/files/camera.jpg");
                File f = new File(WeShopAlbumView.getCameraPhotoPath(owner.albumView));
                // The file and its parent folders are created before capture; a failure is only
                // logged, and the camera is still launched with the same URI.
                try {
                    if (!f.exists()) {
                        f.getParentFile().mkdirs();
                        f.createNewFile();
                    }
                } catch (IOException e) {
                    ApiClient.logError("ZhuiDebug", "Could not create file.", e);
                }
                ApiClient.logDebug("ZhuiDebug", WeShopAlbumView.getCameraPhotoPath(owner.albumView));
                Uri outputFileUri = Uri.fromFile(f);
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                // Because EXTRA_OUTPUT is set, the image is written to the stored path rather than
                // returned in the result intent; the result reaches the activity under request
                // code 50001.
                WeShopAlbumView.getActivity(owner.albumView).startActivityForResult(
                        intent, 50001);
            } else {
                // The message appends the raw storage state string to the localized error text.
                new AlertDialog.Builder(WeShopAlbumView.getActivity(owner.albumView)).setMessage(
                        WeShopAlbumView.getActivity(owner.albumView).getString(R.string.error_sd_unmounted) + state)
                        .setCancelable(true).create().show();
            }
        } else {
            // Album is full: play the limit animation instead of opening the camera
            WeShopAlbumView.getLimitView(owner.albumView).startAnimation(WeShopAlbumView.getLimitAnimation(owner.albumView));
        }
    }
}
