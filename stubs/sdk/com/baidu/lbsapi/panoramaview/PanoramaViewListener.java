/* Stand-in for the Baidu panorama SDK: the callbacks of a PanoramaView. */
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {

    void onDescriptionLoadEnd(String description);

    void onLoadPanoramaBegin();

    void onLoadPanoramaEnd(String result);

    void onLoadPanoramaError(String error);

    void onMessage(String message, int type);

    void onCustomMarkerClick(String key);

    void onMoveStart();

    void onMoveEnd();
}
