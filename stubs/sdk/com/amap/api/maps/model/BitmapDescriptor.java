/* Stand-in for the AMap SDK BitmapDescriptor: keeps the bitmap or the drawable resource id it was made from. */
package com.amap.api.maps.model;

import android.app.ActivityThread;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    // A resource is decoded on first use, through the running application's resources.
    public Bitmap getBitmap() {
        if (bitmap == null && resourceId != 0) {
            bitmap = BitmapFactory.decodeResource(ActivityThread.currentApplication().getResources(), resourceId);
        }
        return bitmap;
    }
}
