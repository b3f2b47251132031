/* Stand-in for the AMap SDK TextureMapView: a plain FrameLayout so layouts inflate it; the app only holds it in a binding. */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
