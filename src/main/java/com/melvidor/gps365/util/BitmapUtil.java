package com.melvidor.gps365.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

public class BitmapUtil {

    /**
     * Draws a view into a new bitmap. A view that was never laid out (for example one made in code
     * for a map marker) is measured first, so its fixed width and height are used.
     */
    public static Bitmap getBitmapFromView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        view.measure(measureSpecFor(lp != null ? lp.width : 0),
                measureSpecFor(lp != null ? lp.height : 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int measureSpecFor(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
