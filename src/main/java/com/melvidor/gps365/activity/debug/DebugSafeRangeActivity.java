/*
 * Debug screen for drawing an irregular safe-range fence by dragging a finger on the map, saving
 * it to the server, loading a saved fence back, and sharing what was sent or received as text
 * files. Map gestures are switched off so each ACTION_MOVE touch sample becomes a fence point: the
 * pixel is projected to a LatLng, stored in the SafeRangeViewModel's selected-point list and
 * joined to the previous point by a red polyline. Saving closes the ring for a drawn fence, thins
 * the points through the view model with a threshold of 20 and uploads only if three or more
 * remain. showSafeRange, the DebugSafeRangeImp callback this screen hands to the view model,
 * clears the map and redraws fetched points with drawing locked.
 */
package com.melvidor.gps365.activity.debug;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvidor.gps365.api.HealthCommonResponse;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.base.BaseAmapViewActivity;
import com.melvidor.gps365.databinding.ActivityDebugSafeRangeBinding;
import com.melvidor.gps365.model.SafeRangePointInfo;
import com.melvidor.gps365.util.CommonUtils;
import com.melvidor.gps365.util.NumberUtils;
import com.melvidor.gps365.util.ShareUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DebugSafeRangeActivity extends BaseAmapViewActivity<ActivityDebugSafeRangeBinding> implements DebugSafeRangeImp {
    /**
     * 围栏视图模型
     */
    SafeRangeViewModel mViewModel;
    /**
     * Segments added by addLinePoly, one for each point after the first, in drawing order.
     */
    private List<Polyline> mLinePolylines = new ArrayList<>();
    /**
     * Set while a fence fetched from the server is shown; touch moves add no points until
     * onClickDelete resets it.
     */
    private boolean isSafeRangeFromServer = false;

    /**
     * Both track files sit in the app's external cache folder; each write holds a timestamp prefix
     * followed by the points as JSON.
     */
    private final String rootCacheDir = PathUtils.getExternalAppCachePath();
    private final String uploadTrackPath = rootCacheDir + "/uploadTrack.txt";
    private final String downTrackPath = rootCacheDir + "/downTrack.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before showPointCount and the touch listener run, because both read the view
        // model's selected points.
        mViewModel = new SafeRangeViewModel(this);
        initMapListener();
        initAmapSettings();
        showPointCount();
        // Centres the map on the current device and marks its position.
        moveToLocationAndShowMarker(getMyPosition());
        // LinkMovementMethod lets the text view showing the fence JSON scroll and respond to link
        // taps.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Takes the device's google-labelled coordinates, converts them with CommonUtils.convertLatLng
     * for this device, and returns them as {latitude, longitude}.
     */
    private double[] getMyPosition() {
        double lat = getCurrentDevice().latitude_google;
        double lon = getCurrentDevice().longitude_google;
        LatLng latLng = CommonUtils.convertLatLng(new LatLng(lat, lon), getCurrentDevice());
        return new double[]{latLng.latitude, latLng.longitude};
    }


    private void showPointCount() {
        binding.tvPoints.setText(String.format("当前围栏点个数:%d", mViewModel.getSelectedPoints().size()));
    }

    private void initMapListener() {

        // Only drag moves add points, one per ACTION_MOVE sample, so a longer or slower drag
        // yields more points.
        mAmap.addOnMapTouchListener(event -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (mViewModel.isNormalSafeRange() || isSafeRangeFromServer) {//普通围栏或服务器围栏
                    Log.i(tag, "已经是完成围栏:");
                } else {

                    int screenX = (int) event.getX();
                    int screenY = (int) event.getY();

                    Point point = new Point(screenX, screenY);
                    // With scroll and zoom gestures off the map stays still, so the finger draws
                    // instead of panning and each pixel maps to a fixed coordinate.
                    LatLng latLng = mAmap.getProjection().fromScreenLocation(point);
                    addLinePoly(aMapLatLong2SafeRangeInfo(latLng));
                }


            }
        });

    }

    private void initAmapSettings() {
        //设置允许手势操作的属性
        UiSettings uiSettings = mAmap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(false);//是否可改变地图的中心点,即拖动地图时的手势
        uiSettings.setScaleControlsEnabled(false);   //比例尺控件
        uiSettings.setZoomGesturesEnabled(false);//如果设为true,地图的缩放监听器就会生效，比例尺就可能发生变化。如果是false，地图的缩放监听器无效，地图比例尺也不会发生变化
        uiSettings.setRotateGesturesEnabled(false);//如果设为true，地图的旋转手势可用

    }


    /**
     * Returns null when no segment has been drawn yet.
     */
    private Polyline getLastPolyline() {
        if (CollectionUtils.isNotEmpty(mLinePolylines))
            return mLinePolylines.get(mLinePolylines.size() - 1);
        return null;
    }

    @Override
    protected MapView getAMapView() {
        return binding.mapView;
    }

    /**
     * Resets to an empty, drawable fence; mAmap.clear removes the position marker too, which is
     * why it is drawn again. showSafeRange also calls this, passing a null view.
     */
    public void onClickDelete(View view) {
        mAmap.clear();
        mViewModel.clearPoints();
        binding.tvContent.setText("");
        isSafeRangeFromServer = false;
        showPointCount();
        moveToLocationAndShowMarker(getMyPosition());
    }

    public void onClickSave(View view) {
        // The checks run in order: a non-blank name, at least one point, then at least three
        // points after closing and thinning.
        int size = CollectionUtils.size(mViewModel.getSelectedPoints());
        Log.i(tag, "pointSize=" + size);
        /**首先需要名称*/
        String name = binding.edtName.getText().toString();
        if (StringUtils.isTrimEmpty(name)) {
            ToastUtils.showShort("名称不能为空");
            return;
        } else {//点个数必须大于等于3个
            // Only an empty list stops here; the three-point rule is applied after thinning below.
            if (size == 0) {
                ToastUtils.showShort("围栏点少于3个");
                return;
            }
            SafeRangePointInfo pointInfo = mViewModel.getSelectedPoints().get(0);
            // For a hand-drawn fence the first point is appended again, so points A, B, C become
            // A, B, C, A with a closing segment from C to A.
            if (!mViewModel.isNormalSafeRange())//再添加起点，使围栏闭合
                addLinePoly(pointInfo);

            /**删除距离过近的点*/
            List<SafeRangePointInfo> pointInfos = mViewModel.removeCloseSafeRangePointInfos(mViewModel.getSelectedPoints(), 20d);
            // The thinned list, not the drawn one, is what is counted, uploaded and written to the
            // upload file.
            int showPointSize = CollectionUtils.size(pointInfos);
            Log.i(tag, "优化后栏点个数:" + showPointSize);
            // Fewer than three remaining points cannot form an area, so nothing is sent; otherwise
            // the fence goes up as type "g" under the entered name.
            if (showPointSize < 3) {
                ToastUtils.showShort("围栏点少于3个");
            } else {
                //保存到服务器
                HttpHelper.saveIrregularSafeRange("g",
                        new String[]{name},
                        pointInfos, new Observer<HealthCommonResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(HealthCommonResponse value) {
                                Log.i(tag, "saveSafeRange:" + value);
                                ToastUtils.showShort("saveSafeRange:" + value.getResult());
                                String nowString = TimeUtils.getNowString() + ":";

                                // Runs only once a reply arrives and records the exact uploaded
                                // points for onClickExportUpload to share.
                                FileIOUtils.writeFileFromString(uploadTrackPath, nowString + GsonUtils.toJson(pointInfos));
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(tag, "saveSafeRange onError:" + e);
                                ToastUtils.showShort("saveSafeRange error:" + e.toString());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }
    }

    public void onClickQuery(View view) {
        // The request runs in the view model, which holds this screen as its DebugSafeRangeImp.
        mViewModel.querySafeRanges();
    }


    @Override
    public void showSafeRange(List<SafeRangePointInfo> points) {
        Log.i(tag, "getSafeRange:" + CollectionUtils.size(points));
        // Clearing also resets isSafeRangeFromServer to false, so the flag must be set after this
        // call.
        onClickDelete(null);
        isSafeRangeFromServer = true;
        //画线
        for (SafeRangePointInfo pointInfo : points) {
            Log.i(tag, "getSafeRange:" + pointInfo);
            // Each point goes through addLinePoly, so segments join consecutive points in the
            // order the server sent them.
            addLinePoly(pointInfo);
        }


        String json = GsonUtils.toJson(points);
        binding.tvContent.setText(json);

        String nowString = TimeUtils.getNowString() + ":";
        // Stored with a time prefix for onClickExportDownload to share.
        FileIOUtils.writeFileFromString(downTrackPath, nowString + json);


    }

    /**
     * The first point draws nothing; each later point draws a red segment of width 10 from the
     * current last point, so the new point must be appended only after that segment is built.
     */
    private void addLinePoly(SafeRangePointInfo pointInfo) {
        LatLng latLng = safeRangeInfo2AMapLatLong(pointInfo);
        //不是添加的第一个点,多绘制一条线
        if (CollectionUtils.isNotEmpty(mViewModel.getSelectedPoints())) {
            Polyline polyline = mAmap.addPolyline(new PolylineOptions()
                    .add(safeRangeInfo2AMapLatLong(mViewModel.getLastLatLng()), latLng)
                    .width(10)
                    .color(Color.RED));
            mLinePolylines.add(polyline);
        }
        mViewModel.getSelectedPoints().add(pointInfo);
        showPointCount();
    }


    private LatLng safeRangeInfo2AMapLatLong(SafeRangePointInfo pointInfo) {
        return new LatLng(pointInfo.getLat(), pointInfo.getLon());
    }

    private SafeRangePointInfo aMapLatLong2SafeRangeInfo(LatLng latLng) {
        double lat = NumberUtils.keepPrecision(latLng.latitude, 5);
        double lng = NumberUtils.keepPrecision(latLng.longitude, 5);
        return new SafeRangePointInfo(lat, lng);
    }

    /**
     * 显示位置标记
     */
    protected void showMarker(double[] loction) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(getMapMarkerBitmap());
        // The array is {latitude, longitude}, the layout getMyPosition returns.
        LatLng latLng = new LatLng(loction[0], loction[1]);
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(bitmapDescriptor);
        mAmap.addMarker(options);
    }


    public void moveToLocation(double[] loction) {
        LatLng latLng = new LatLng(loction[0], loction[1]);//要移动的点
        // The camera animates to a fixed zoom of 15 whatever the current zoom is.
        float zoom = 15;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(zoom).build());
        mAmap.animateCamera(cameraUpdate);
    }

    public void moveToLocationAndShowMarker(double[] loction) {
        moveToLocation(loction);
        showMarker(loction);
    }

    /**
     * 导出下载数据
     */
    public void onClickExportDownload(View view) {
        // Shares the last downloaded fence file if one has been written; otherwise a toast says
        // the file does not exist.
        if (FileUtils.isFileExists(downTrackPath)) {
            List<File> files = new ArrayList<>();
            files.add(FileUtils.getFileByPath(downTrackPath));
            ShareUtils.shareFile(files);
        } else {
            ToastUtils.showShort("文件不存在");
        }
    }

    /**
     * 导出上传数据
     */
    public void onClickExportUpload(View view) {
        // Same as the download export, but for the file written after a successful upload.
        if (FileUtils.isFileExists(uploadTrackPath)) {
            List<File> files = new ArrayList<>();
            files.add(FileUtils.getFileByPath(uploadTrackPath));
            ShareUtils.shareFile(files);
        } else {
            ToastUtils.showShort("文件不存在");
        }
    }
}
