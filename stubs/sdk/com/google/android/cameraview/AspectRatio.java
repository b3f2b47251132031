/* Stand-in for cameraview's AspectRatio: a width:height ratio for the camera preview; the numbers are not kept, as no camera runs here. */
package com.google.android.cameraview;

public class AspectRatio {

    private AspectRatio() {
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio();
    }
}
