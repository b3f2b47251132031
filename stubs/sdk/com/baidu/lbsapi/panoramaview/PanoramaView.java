/* Stand-in for the Baidu panorama SDK: a plain view that draws no imagery; it keeps the last setPanorama arguments, the image level and topo-link flag, and calls the listener's load callbacks. */
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {

    private PanoramaViewListener listener;
    private boolean showTopoLink;
    private ImageDefinition imageDefinition;
    private double lon;
    private double lat;
    private int coordType;

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setShowTopoLink(boolean show) {
        showTopoLink = show;
    }

    public void setPanoramaImageLevel(ImageDefinition definition) {
        imageDefinition = definition;
    }

    public void setPanorama(double lon, double lat, int coordType) {
        this.lon = lon;
        this.lat = lat;
        this.coordType = coordType;
        if (listener != null) {
            listener.onLoadPanoramaBegin();
            listener.onLoadPanoramaEnd(lon + "," + lat);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        listener = null;
    }

    public enum ImageDefinition {
        ImageDefinitionMiddle
    }
}
