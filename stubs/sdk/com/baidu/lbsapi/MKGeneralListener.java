/* Stand-in for the Baidu panorama SDK: told the result of the key check; the stand-in engine makes no check, so it is never called. */
package com.baidu.lbsapi;

public interface MKGeneralListener {

    void onGetPermissionState(int error);
}
