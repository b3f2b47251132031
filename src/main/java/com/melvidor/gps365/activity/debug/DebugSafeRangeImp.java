/*
 * Callback through which a screen receives fetched fence points to draw; DebugSafeRangeActivity
 * implements it.
 */
package com.melvidor.gps365.activity.debug;

import com.melvidor.gps365.model.SafeRangePointInfo;

import java.util.List;

public interface DebugSafeRangeImp {
    void showSafeRange(List<SafeRangePointInfo> safeRangePointInfos);

}
