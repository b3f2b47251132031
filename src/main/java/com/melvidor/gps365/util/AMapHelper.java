/*
 * Offers one static hook that takes an AMap; its body makes no calls on the map.
 */
package com.melvidor.gps365.util;

import com.amap.api.maps.AMap;

public class AMapHelper {
    public static void setAMapLang(AMap aMap) {
    }
}
