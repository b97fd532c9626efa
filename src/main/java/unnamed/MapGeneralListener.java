/*
 * Receives the map SDK's general callbacks and writes each error code to the debug log. A
 * network-state callback always shows the long map-key-error toast, whatever its code. A
 * permission callback shows the toast and sets the application's permissionOk to false only for a
 * non-zero code.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3213850.MyApplication;
import cn.zhui.client3213850.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener {

    @Override
    public final void onGetNetworkState(int iError) {
        // The error code is only logged under this tag and never shown to the user.
        ApiClient.logDebug(
                "MyGeneralListener",
                "onGetNetworkState error is " + iError);
        Toast.makeText(
                        MyApplication.instance.getApplicationContext(),
                        MyApplication.instance.getString(R.string.map_key_error),
                        Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public final void onGetPermissionState(int iError) {
        ApiClient.logDebug(
                "MyGeneralListener",
                "onGetPermissionState error is " + iError);
        // 0 is a granted permission, which is only logged. Any other code shows the toast and
        // clears permissionOk.
        if (iError != 0) {
            Toast.makeText(
                            MyApplication.instance.getApplicationContext(),
                            MyApplication.instance.getString(R.string.map_key_error),
                            Toast.LENGTH_LONG)
                    .show();
            MyApplication.instance.permissionOk = false;
        }
    }
}
