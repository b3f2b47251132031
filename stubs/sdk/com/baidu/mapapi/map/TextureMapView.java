/* Stand-in for the Baidu map SDK: the texture-backed map view, kept like MapView (one BaiduMap, nothing drawn). */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
