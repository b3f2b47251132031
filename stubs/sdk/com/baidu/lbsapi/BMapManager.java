/* Stand-in for the Baidu panorama SDK: the panorama engine manager; there is no engine or key check here, so init keeps nothing and calls nothing back. */
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public void init(MKGeneralListener listener) {
    }
}
