// Stand-in for the Baidu map SDK's general listener: told of network and key (permission) errors.
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
