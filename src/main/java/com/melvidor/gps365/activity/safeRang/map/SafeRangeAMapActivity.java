/*
 * Lets the user view and edit a device's safe range on an AMap map, in one of three shapes chosen
 * by the base activity: a circle around the device, a polygon built from draggable markers, or a
 * hand-drawn line. onCreate gets the map synchronously. setUpMap then places the device marker and
 * any circle, initMapListener wires click, drag or touch handling for the current shape, and
 * showSafeRangeInfo redraws the stored shape. Polygon edits live in the markers list and mPolygon,
 * and hand drawing lives in mPolyline; getSafeRangePoints reads back from whichever one applies.
 */
package com.melvidor.gps365.activity.safeRang.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.model.SafeRangePointInfo;

import java.util.ArrayList;
import java.util.List;

public class SafeRangeAMapActivity extends BaseSafeRangeMapActivity {
    MapView mMapView;
    private AMap mAMap;
    /**
     * Polygon vertex markers in the order they were added; both the polygon outline and the saved
     * points follow this order.
     */
    List<Marker> markers = new ArrayList<>();
    /**
     * The polygon and polyline are replaced with new objects whenever a point is added. Only
     * marker drags (through setPoints) change the polygon in place.
     */
    private Polygon mPolygon;
    private Polyline mPolyline;
    private Circle mCircle;
    /**
     * Marker for the device position; it is not draggable and is kept apart from the vertex
     * markers in markers.
     */
    private Marker mMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView = new MapView(mContext);
        setMapview(mMapView);
        mMapView.onCreate(savedInstanceState);
        // The map comes from the view synchronously, so setup runs at once. setUpMap must run
        // before showSafeRangeInfo, because setCircleRange only resizes the circle that setUpMap
        // creates; in the other order a circle range would show nothing.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
            initMapListener();
            showSafeRangeInfo();
        }
    }

    @Override
    protected void onClickRedraw() {
        // Polygon redraw removes the outline and every vertex marker and empties the list, so the
        // next map tap starts a new polygon from one point.
        if (isPolygonRange()) {
            if (mPolygon != null) {
                mPolygon.remove();
            }
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        } else if (isHandShapeRange()) {
            // For a hand-drawn range the point count is only logged. Setting mPolyline to null
            // makes the next addLinePoly start a new line instead of extending this one.
            List<LatLng> points = mPolyline.getPoints();
            Log.i(tag, "points = " + points.size());
            mPolyline.remove();
            mPolyline = null;
        }
    }

    @Override
    protected void onClickSave() {

    }

    @Override
    protected void onClickStart() {
        // Locking pan, zoom and rotate keeps the camera fixed while the finger draws, so each
        // screen point in the touch listener converts against the same view.
        if (isHandShapeRange()) {
            UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
        }
    }

    @Override
    protected void onClickBack() {
        // Undoes onClickStart so the user can move the map again; the drawn line is kept.
        if (isHandShapeRange()) {
            UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setRotateGesturesEnabled(true);
        }
    }

    /**
     * Circle ranges only resize the circle made in setUpMap. Polygon and hand-drawn ranges replay
     * the saved points one by one through the same methods that user input uses, so an empty list
     * leaves the map ready for fresh drawing.
     */
    private void showSafeRangeInfo() {
        if (isCircleRange()) {
            setCircleRange(getRangeDeviceData().getRange());
        } else if (isPolygonRange()) {
            List<SafeRangePointInfo> points = getRangeDeviceData().getPoints();
            if (CollectionUtils.isNotEmpty(points)) {
                for (SafeRangePointInfo info : points) {
                    addPolygon(info);
                }
            }
        } else if (isHandShapeRange()) {
            List<SafeRangePointInfo> points = getRangeDeviceData().getPoints();
            if (CollectionUtils.isNotEmpty(points)) {
                for (SafeRangePointInfo info : points) {
                    addLinePoly(info);
                }
            }
        }
    }

    @Override
    protected List<SafeRangePointInfo> getSafeRangePoints() {
        // Polygon points come from current marker positions, so drags are included. Every other
        // kind reads the polyline's points, which include the closing copy of the first point once
        // the loop is closed.
        if (isPolygonRange()) {
            return getSafeRangPointsFromMarkers(markers);
        } else {
            return convertSafeRangeInfos(mPolyline.getPoints());
        }
    }

    @Override
    protected void onRangeChange(int value) {
        setCircleRange(value);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    private void initMapListener() {
        if (isPolygonRange()) {
            // Each map tap adds a vertex at the tapped spot and rebuilds the outline.
            mAMap.setOnMapClickListener(latLng -> {
                if (isPolygonRange()) {
                    addPolygon(convertSafeRangeInfo(latLng.latitude, latLng.longitude));
                }
            });
            mAMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {
                    LogUtils.i(tag, "onMarkerDragStart");
                }

                @Override
                public void onMarkerDrag(Marker marker) {
                    // Rebuilds the outline on every drag step from all marker positions, so the
                    // shape follows the finger.
                    updatePolygon();
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    LogUtils.i(tag, "onMarkerDragEnd");
                }
            });
        } else if (isHandShapeRange()) {
            // The touch's pixel position becomes a map coordinate through the current projection.
            // Only ACTION_MOVE events draw, and only while canDrawHandShapeRange allows it, so
            // down and up events add no points.
            mAMap.setOnMapTouchListener(motionEvent -> {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                Point point = new Point(x, y);
                LatLng latLng = mAMap.getProjection().fromScreenLocation(point);

                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_MOVE && canDrawHandShapeRange()) {
                    addLinePoly(convertSafeRangeInfo(latLng.latitude, latLng.longitude));
                    List<SafeRangePointInfo> points = convertSafeRangeInfos(mPolyline.getPoints());
                    // Once canCloseLoop accepts the points, the first point is appended again so
                    // the line ends where it began: for example A, B, C, D becomes A, B, C, D, A.
                    // Then completeHandShapeRange is called.
                    if (canCloseLoop(points)) {
                        LatLng beginLatLng = mPolyline.getPoints().get(0);
                        addLinePoly(convertSafeRangeInfo(beginLatLng.latitude, beginLatLng.longitude));
                        completeHandShapeRange();
                    }
                }
            });
        }
    }

    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
        myLocationStyle.myLocationType(4);
        myLocationStyle.strokeWidth(1f);
        // 设置圆形的边框粗细
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setMyLocationEnabled(false);

        Bitmap bitmap = getMapMarkerBitmap();
        // The marker bitmap is halved in both width and height and anchored at its centre, so the
        // icon sits over the device point.
        float deviceMarkerRatio = 0.5f;
        float scaleHeight = deviceMarkerRatio;
        float scaleWidth = deviceMarkerRatio;
        bitmap = ImageUtils.scale(bitmap, scaleWidth, scaleHeight);
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        if (isCircleRange()) {
            int range = getRangeDeviceData().getRange();
            LatLng latlngCenter = getDevicePosition();
            // The radius is half the stored range under integer division: a range of 500 gives 250
            // metres, and 501 also gives 250.
            CircleOptions circleOptions = new CircleOptions().center(latlngCenter).radius(range / 2).fillColor(ColorUtils.getColor(R.color.range_circle_fill_color)).strokeColor(ColorUtils.getColor(R.color.range_circle_stroke_color)).strokeWidth(5);
            mCircle = mAMap.addCircle(circleOptions);
        }
        // The device marker is added without a position. moveMap places it, so moveMap has to run
        // after this line.
        mMarker = mAMap.addMarker(markerOptions);
        mMarker.setDraggable(false);

        moveMap(getDevicePosition());
    }

    private void moveMap(LatLng latLng) {
        if (mAMap != null) {
            // Animates the camera to the point at zoom 17 and moves the device marker there;
            // mMarker must already exist.
            CameraUpdate mUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(17f).build());
            mAMap.animateCamera(mUpdate);
            mMarker.setPosition(latLng);
        }

    }

    private LatLng getDevicePosition() {
        double[] position = getMyPosition();
        // Index 0 of getMyPosition is used as latitude and index 1 as longitude.
        return new LatLng(position[0], position[1]);
    }

    private void addPolygon(SafeRangePointInfo point) {
        // The vertex marker is added first so the rebuilt outline includes it. The old polygon is
        // then dropped and a new one made from every marker, with a transparent fill so only the
        // outline shows.
        addMarker(point);

        if (mPolygon != null) {
            mPolygon.remove();
        }
        mPolygon = mAMap.addPolygon(new PolygonOptions()
                .addAll(getLatLngFromMarkers(markers))
                .strokeColor(ColorUtils.getColor(R.color.colorPrimary))
                .fillColor(Color.TRANSPARENT)
                .strokeWidth(10));
    }

    private void addLinePoly(SafeRangePointInfo point) {
        LatLng latLng = safeRangeInfo2AMapLatLong(point);
        PolylineOptions polylineOptions;
        if (mPolyline == null) {
            polylineOptions = new PolylineOptions().add(latLng).width(10).color(ColorUtils.getColor(R.color.colorPrimary));
        } else {
            // An existing line's options are reused and extended by one point. The old line is
            // then removed and a new one added, so mPolyline is a new object after every call.
            polylineOptions = mPolyline.getOptions();
            polylineOptions.add(latLng);
        }
        if (mPolyline != null) {
            mPolyline.remove();
        }
        mPolyline = mAMap.addPolyline(polylineOptions);
    }

    private void addMarker(SafeRangePointInfo point) {
        final MarkerOptions markerOptions = new MarkerOptions().position(safeRangeInfo2AMapLatLong(point));
        // Draggable vertex markers are what feed the marker drag listener.
        markerOptions.draggable(true);
        Marker marker = mAMap.addMarker(markerOptions);
        markers.add(marker);
    }

    private LatLng safeRangeInfo2AMapLatLong(SafeRangePointInfo info) {
        return new LatLng(info.getLat(), info.getLon());
    }

    private List<LatLng> getLatLngFromMarkers(List<Marker> markers) {
        List<LatLng> latLngs = new ArrayList<>();
        for (Marker marker : markers) {
            latLngs.add(marker.getPosition());
        }
        return latLngs;
    }

    /**
     * Turns marker positions, in list order, into saved range points.
     */
    private List<SafeRangePointInfo> getSafeRangPointsFromMarkers(List<Marker> markers) {
        List<SafeRangePointInfo> points = new ArrayList<>();
        for (Marker marker : markers) {
            LatLng latLng = marker.getPosition();
            points.add(new SafeRangePointInfo(latLng.latitude, latLng.longitude));
        }
        return points;
    }

    private List<SafeRangePointInfo> convertSafeRangeInfos(List<LatLng> latLngs) {
        List<SafeRangePointInfo> points = new ArrayList<>();
        for (LatLng latLng : latLngs) {
            points.add(new SafeRangePointInfo(latLng.latitude, latLng.longitude));
        }
        return points;
    }

    private void updatePolygon() {
        // Needs mPolygon to exist, which addPolygon ensures once any vertex marker has been added.
        List<LatLng> latLngs = new ArrayList<>();
        for (Marker marker : markers) {
            latLngs.add(marker.getPosition());
        }
        mPolygon.setPoints(latLngs);
    }

    private void setCircleRange(int range) {
        // Does nothing unless setUpMap made a circle, which happens only for circle ranges; it
        // uses the same half-range rule as setUpMap.
        if (mCircle != null) {
            mCircle.setRadius(range / 2);
        }
    }
}
