/* Stand-in for the Baidu map SDK: keeps whether the compass is shown. */
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean compassEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
