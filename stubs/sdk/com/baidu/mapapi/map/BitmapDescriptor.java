/* Stand-in for the Baidu map SDK: an icon, kept as the bitmap, drawable resource id or asset file name it was made from. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resourceId;
    private final String assetName;

    BitmapDescriptor(Bitmap bitmap, int resourceId, String assetName) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.assetName = assetName;
    }

    public void recycle() {
        bitmap = null;
    }
}
