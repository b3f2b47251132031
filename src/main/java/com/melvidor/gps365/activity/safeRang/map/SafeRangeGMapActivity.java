/*
 * Shows and edits a device's safe range on a Google map as a circle, a marker-based polygon or a
 * hand-drawn line, with the kind decided by the base activity. onCreate only requests the map
 * asynchronously; onMapReady then stores it and runs setUpMap, initMapListener and
 * showSafeRangeInfo in that order. Polygon vertices live in markers and mPolygon, the drawn line
 * in mPolyline, and getSafeRangePoints turns whichever applies into saved points. Hand drawing
 * goes through a touch listener on the map view itself, which onClickStart and onClickBack switch
 * on and off together with the map gestures.
 */
package com.melvidor.gps365.activity.safeRang.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melvidor.gps365.R;
import com.melvidor.gps365.model.SafeRangePointInfo;

import java.util.ArrayList;
import java.util.List;

public class SafeRangeGMapActivity extends BaseSafeRangeMapActivity implements OnMapReadyCallback {
    /**
     * Map view wrapper whose touch interception is switched on in onClickStart and off in
     * onClickBack.
     */
    GoogleMapSafeRange mMapView;
    /**
     * Vertex markers in insertion order; the polygon outline and the saved points follow this
     * order.
     */
    List<Marker> markers = new ArrayList<>();
    private GoogleMap mMap;
    private Polygon mPolygon;
    private Polyline mPolyline;
    private Circle mCircle;
    /**
     * Device position marker, kept separate from the vertex markers.
     */
    private Marker mMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView = new GoogleMapSafeRange(mContext);
        setMapview(mMapView);
        mMapView.onCreate(savedInstanceState);
        // The map arrives later in onMapReady. Until then mMap is null and nothing map-related has
        // been set up.
        if (mMap == null) {
            mMapView.getMapAsync(this);
        }
    }

    @Override
    protected void onClickRedraw() {
        // Polygon redraw clears the outline and every vertex marker, so the next tap starts a
        // fresh polygon.
        if (isPolygonRange()) {
            if (mPolygon != null) {
                mPolygon.remove();
            }
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        } else if (isHandShapeRange()) {
            // The point count is only logged. Clearing mPolyline makes the next addLinePoly begin
            // a new line.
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
        // Locks pan, zoom and rotate and turns on interception in the wrapper view, so the map
        // stays still while the finger draws.
        if (isHandShapeRange()) {
            UiSettings uiSettings = mMap.getUiSettings();
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            mMapView.setInterceptTouchEvent(true);
        }
    }

    @Override
    protected void onClickBack() {
        // Going back also drops the drawn line, if one exists. The next addLinePoly
        // then starts a fresh one.
        if (isHandShapeRange()) {
            UiSettings uiSettings = mMap.getUiSettings();
            // Interception is switched off before the gestures are re-enabled, reversing
            // onClickStart.
            mMapView.setInterceptTouchEvent(false);
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setRotateGesturesEnabled(true);
            if (mPolyline != null) {
                mPolyline.remove();
            }
            mPolyline = null;
        }
    }

    private void showSafeRangeInfo() {
        // A circle range only has its radius set. Polygon and line points are fed one at a time
        // through addPolygon and addLinePoly, just as taps and strokes are.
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
        // Marker positions include any drags. Other kinds read the line, which ends with a copy of
        // its first point once it has been closed.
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
            // Each tap adds a vertex at that spot and rebuilds the outline.
            mMap.setOnMapClickListener(latLng -> {
                if (isPolygonRange()) {
                    addPolygon(convertSafeRangeInfo(latLng.latitude, latLng.longitude));
                }
            });
            mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {
                    LogUtils.i(tag, "onMarkerDragStart");
                }

                @Override
                public void onMarkerDrag(Marker marker) {
                    // Updates the outline on every drag step from all marker positions.
                    updatePolygon();
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    LogUtils.i(tag, "onMarkerDragEnd");
                }
            });
        } else if (isHandShapeRange()) {
            // The listener sits on the view, not on the map. Pixel coordinates become map
            // coordinates through the projection; only move events draw, and only while
            // canDrawHandShapeRange allows it.
            mMapView.setOnTouchListener((view, motionEvent) -> {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                Point point = new Point(x, y);
                LatLng latLng = mMap.getProjection().fromScreenLocation(point);

                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_MOVE && canDrawHandShapeRange()) {
                    addLinePoly(convertSafeRangeInfo(latLng.latitude, latLng.longitude));
                    List<SafeRangePointInfo> points = convertSafeRangeInfos(mPolyline.getPoints());
                    // When canCloseLoop accepts the stroke, the first point is added again to
                    // close it (A, B, C, D becomes A, B, C, D, A), and then completeHandShapeRange
                    // is called.
                    if (canCloseLoop(points)) {
                        LatLng beginLatLng = mPolyline.getPoints().get(0);
                        addLinePoly(convertSafeRangeInfo(beginLatLng.latitude, beginLatLng.longitude));
                        completeHandShapeRange();
                    }
                }
                // Returning true consumes every touch event on the view, even when nothing is
                // drawn.
                return true;
            });
        }
    }

    private void setUpMap() {
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.setMyLocationEnabled(false);

        Bitmap bitmap = getMapMarkerBitmap();
        // The icon is scaled to half width and half height and centred on the device position.
        float deviceMarkerRatio = 0.5f;
        float scaleHeight = deviceMarkerRatio;
        float scaleWidth = deviceMarkerRatio;
        bitmap = ImageUtils.scale(bitmap, scaleWidth, scaleHeight);
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(getDevicePosition());
        if (isCircleRange()) {
            int range = getRangeDeviceData().getRange();
            LatLng latlngCenter = getDevicePosition();
            // The radius is range / 2 under integer division, so 300 gives 150 and 301 also gives
            // 150.
            CircleOptions circleOptions = new CircleOptions().center(latlngCenter).radius(range / 2).fillColor(ColorUtils.getColor(R.color.range_circle_fill_color)).strokeColor(ColorUtils.getColor(R.color.range_circle_stroke_color)).strokeWidth(5);
            mCircle = mMap.addCircle(circleOptions);
        }
        // The marker is created at the device position already; moveMap sets the same position
        // again and moves the camera there.
        mMarker = mMap.addMarker(markerOptions);
        mMarker.setDraggable(false);

        moveMap(getDevicePosition());
    }

    private void moveMap(LatLng latLng) {
        if (mMap != null) {
            // Animates to zoom 17 at the point. mMarker must be set by now, which setUpMap ensures
            // by adding it first.
            CameraUpdate mUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(17f).build());
            mMap.animateCamera(mUpdate);
            mMarker.setPosition(latLng);
        }

    }

    private LatLng getDevicePosition() {
        double[] position = getMyPosition();
        // Index 0 of getMyPosition is used as latitude and index 1 as longitude.
        return new LatLng(position[0], position[1]);
    }

    private void addPolygon(SafeRangePointInfo point) {
        // The marker goes in first so the new outline covers every vertex. The old polygon is
        // removed and a transparent-fill one is drawn in its place.
        addMarker(point);

        if (mPolygon != null) {
            mPolygon.remove();
        }
        mPolygon = mMap.addPolygon(new PolygonOptions()
                .addAll(getLatLngFromMarkers(markers))
                .strokeColor(ColorUtils.getColor(R.color.colorPrimary))
                .fillColor(Color.TRANSPARENT)
                .strokeWidth(10));
    }

    private void addLinePoly(SafeRangePointInfo point) {
        // Starts from the old line's points when a line exists, then appends the new point and
        // replaces the line with a new one of the same width and colour. With no line, it begins a
        // one-point line.
        List<LatLng> latLngs = new ArrayList<>();
        if (mPolyline != null) {
            latLngs = mPolyline.getPoints();
            mPolyline.remove();
        }
        latLngs.add(safeRangeInfo2MapLatLong(point));
        PolylineOptions polylineOptions = new PolylineOptions().addAll(latLngs).width(10).color(ColorUtils.getColor(R.color.colorPrimary));
        mPolyline = mMap.addPolyline(polylineOptions);
    }

    private void addMarker(SafeRangePointInfo point) {
        final MarkerOptions markerOptions = new MarkerOptions().position(safeRangeInfo2MapLatLong(point));
        // Draggable vertices are what trigger the marker drag listener.
        markerOptions.draggable(true);
        Marker marker = mMap.addMarker(markerOptions);
        markers.add(marker);
    }

    private LatLng safeRangeInfo2MapLatLong(SafeRangePointInfo info) {
        return new LatLng(info.getLat(), info.getLon());
    }

    private List<LatLng> getLatLngFromMarkers(List<Marker> markers) {
        List<LatLng> latLngs = new ArrayList<>();
        for (Marker marker : markers) {
            latLngs.add(marker.getPosition());
        }
        return latLngs;
    }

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
        // Needs a polygon to exist, which addPolygon ensures once any vertex marker has been
        // added.
        List<LatLng> latLngs = new ArrayList<>();
        for (Marker marker : markers) {
            latLngs.add(marker.getPosition());
        }
        mPolygon.setPoints(latLngs);
    }

    private void setCircleRange(int range) {
        // Only circle ranges create mCircle, so range changes have no effect for the other kinds.
        if (mCircle != null) {
            mCircle.setRadius(range / 2);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map must be stored before the setup calls, since all of them use mMap. setUpMap runs
        // first so the circle exists when showSafeRangeInfo sets its radius.
        mMap = googleMap;
        setUpMap();
        initMapListener();
        showSafeRangeInfo();
    }
}
