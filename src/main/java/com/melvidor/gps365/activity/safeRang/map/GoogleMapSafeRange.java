/*
 * Google Maps MapView that can take over every touch from its child views while its flag is set.
 */
package com.melvidor.gps365.activity.safeRang.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class GoogleMapSafeRange extends MapView {

    public GoogleMapSafeRange(Context context) {
        super(context);
    }

    public GoogleMapSafeRange(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoogleMapSafeRange(Context context, GoogleMapOptions googleMapOptions) {
        super(context, googleMapOptions);
    }

    boolean isInterceptTouchEvent = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the whole gesture to this view's own onTouchEvent, so the child
        // views receive none of it; false keeps the normal MapView handling.
        if (isInterceptTouchEvent) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }


    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        isInterceptTouchEvent = interceptTouchEvent;
    }
}
