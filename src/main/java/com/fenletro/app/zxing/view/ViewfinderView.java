/*
 * Recomputes the scan square from the view's current size on every onDraw; drawViewfinder only
 * asks for a redraw.
 */
package com.fenletro.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lies over the camera preview: darkens all but a centred square and outlines that square.
 */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square is 5/8 of the shorter side and centred. On a 1080×1920 view: size = 675, left
        // = (1080−675)/2 = 202, top = (1920−675)/2 = 622.
        int size = Math.min(width, height) * 5 / 8;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        paint.setStyle(Paint.Style.FILL);
        // ARGB black with alpha 0x60, so the preview stays visible through the shade.
        paint.setColor(0x60000000);
        // Top band, left strip, right strip and bottom band cover everything outside the square
        // without overlapping, so the shade is even.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + size, paint);
        canvas.drawRect(left + size, top, width, top + size, paint);
        canvas.drawRect(0, top + size, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        // The stroke is centred on the square's edge, so half of the 4 px line falls inside the
        // clear area.
        canvas.drawRect(left, top, left + size, top + size, paint);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
