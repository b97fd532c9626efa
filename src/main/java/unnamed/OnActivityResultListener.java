package unnamed;

import android.content.Intent;

/** A view embedded in BaseActivity that waits for the result of a screen it started. */
public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
