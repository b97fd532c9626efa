// Stand-in for the Baidu map SDK's manager, whose init checks the app's map key with Baidu's
// licence server. That server can't be had, so the check always refuses (code 1; 0 is granted).
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        listener.onGetPermissionState(1);
        return false;
    }
}
