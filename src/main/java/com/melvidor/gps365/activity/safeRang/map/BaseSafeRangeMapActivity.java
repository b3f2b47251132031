/*
 * Base map screen for editing one safe range's geometry, started for a result by startMapActivity
 * with the range bean under "data". Subclasses supply the map view, the drawing and the points.
 * This class reads the bean and shows either a radius seek bar for circles or the Start, Back,
 * Redraw and Save buttons for polygon and hand shapes. It then returns the edited bean with
 * RESULT_OK. For hand shapes the button visibility also stands for the drawing state, and returned
 * point lists must hold at least three points and are thinned when they exceed sixty.
 */
package com.melvidor.gps365.activity.safeRang.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.SafeRangeListBean;
import com.melvidor.gps365.enu.SafeRangeShape;
import com.melvidor.gps365.model.SafeRangePointInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.CommonUtils;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.ImageUtil;
import com.melvidor.gps365.util.NetUtil;
import com.melvidor.gps365.util.NumberUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseSafeRangeMapActivity extends BaseActivity {
    public static final int REQUEST_CODE = 5;

    /**
     * Measured in metres, like calculateDistance; canCloseLoop needs the last point to be closer
     * than this to the first.
     */
    private final static float CLOSEST_DISTANCE = 20f;//当前点与起始点的最近距离

    protected abstract void onClickSave();

    protected abstract void onClickBack();

    public static final String EXTRA_DATA = "data";

    /**
     * The bean goes in as a Serializable extra, and the caller gets the edited copy back in
     * onActivityResult under the same key with REQUEST_CODE.
     */
    public static void startMapActivity(Activity activity, Class<? extends BaseSafeRangeMapActivity> activityClass, SafeRangeListBean data) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra(EXTRA_DATA, data);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The working copy of the range. It is read from the intent before any view is set up, because
     * initView already uses its shape and radius.
     */
    private SafeRangeListBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (SafeRangeListBean) getIntent().getSerializableExtra("data");
        Log.i(tag, "=====>data:" + GsonUtils.toJson(data));
        initView();
        initListener();
        showUI();
    }

    private FrameLayout frmMapView;

    private View llRange;

    private TextView tvRange;

    private SeekBar seekBarRange;

    private Button btnStart;
    private Button btnBack;
    private Button btnRedraw;
    private Button btnSave;

    private View llBottomMenu;

    private void initView() {
        // The layout is set here, so every view lookup below depends on this call running first.
        setContentView(R.layout.activity_safe_range_map);
        setTitle(getString(R.string.set_safe_range));
        frmMapView = findViewById(R.id.frm_map_view);
        llRange = findViewById(R.id.ll_range);
        // The radius row shows only for circles; getShape treats any unrecognised shape name as a
        // circle.
        llRange.setVisibility(isCircleRange() ? View.VISIBLE : View.GONE);
        tvRange = findViewById(R.id.tv_range);
        seekBarRange = findViewById(R.id.seekbar_range);
        tvRange.setText(data.getRange() + "");

        btnStart = findViewById(R.id.btn_start);
        btnBack = findViewById(R.id.btn_back);
        btnRedraw = findViewById(R.id.btn_redraw);
        btnSave = findViewById(R.id.btn_save);
        llBottomMenu = findViewById(R.id.ll_bottom_menu);
    }


    private void initListener() {
        if (isCircleRange()) {
            // Circles save from the title bar action and never wire the four buttons, which only
            // polygon and hand shapes use.
            setRightFinish(R.string.save, v -> {
                returnSave();
            });
            // The progress is set before the listener is attached, so the initial radius does not
            // trigger onRangeChange.
            seekBarRange.setProgress(data.getRange());
            seekBarRange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    tvRange.setText(progress + "");
                    // The subclass redraws first, then the bean records the radius that returnSave
                    // sends back.
                    onRangeChange(progress);
                    data.setRange(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } else {
            btnSave.setOnClickListener(v -> {
                returnSave();
                // onClickSave runs after returnSave even when that call stopped on too few points
                // or has already called finish.
                onClickSave();
            });
            btnBack.setOnClickListener(v -> {
                // For hand shapes, Back returns to the idle state with only Start showing.
                // Polygons keep their buttons and leave the rest to the subclass.
                if (isHandShapeRange()) {
                    showBtnStart();
                    hideBtnBack();
                    hideBtnSave();
                    hideBtnRedraw();
                }
                onClickBack();
            });
            btnStart.setOnClickListener(v -> {
                // Start enters drawing mode with only Back visible, which makes
                // canDrawHandShapeRange true.
                if (isHandShapeRange()) {
                    showBtnBack();
                    hideBtnStart();
                    hideBtnRedraw();
                    hideBtnSave();
                }
                onClickStart();
            });
            btnRedraw.setOnClickListener(v -> {
                if (isHandShapeRange()) {
                    showBtnStart();
                    hideBtnRedraw();
                    hideBtnSave();
                    hideBtnBack();
                }
                onClickRedraw();
            });
        }
    }

    protected abstract void onClickRedraw();

    protected abstract void onClickStart();

    protected abstract void onRangeChange(int progress);


    /**
     * Polygons always start with Redraw and Save. A hand shape shows Start when it has no points
     * yet and Redraw and Save otherwise. Circles change nothing here.
     */
    private void showUI() {
        if (isPolygonRange()) {
            showBtnRedraw();
            showBtnSave();
        } else if (isHandShapeRange()) {
            if (CollectionUtils.isEmpty(data.getPoints())) {
                showBtnStart();
            } else {
                showBtnRedraw();
                showBtnSave();
            }
        }
    }

    protected abstract List<SafeRangePointInfo> getSafeRangePoints();

    /**
     * For circles the bean goes back unchanged, with its stored points and radius. Other shapes
     * need at least three points from the subclass, or a toast appears and the screen stays open.
     * Above sixty points they are thinned, starting from a 10-metre threshold, before being
     * stored.
     */
    private void returnSave() {
        Intent intent = new Intent();
        if (!isCircleRange()) {
            List<SafeRangePointInfo> points = getSafeRangePoints();
            int pointsSize = CollectionUtils.size(points);
            if (pointsSize < 3) {
                ToastUtils.showShort(R.string.irregular_fence_at_least_3_points);
                return;
            }
            if (pointsSize > 60) {
                points = removeCloseSafeRangePointInfos(points, 10);
            }
            Log.i(tag, "point size: " + points.size());
            data.setPoints(points);
        }
        intent.putExtra("data", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    protected void setMapview(View mapView) {
        frmMapView.addView(mapView);
    }

    /**
     * Takes the device's Google coordinates, passes them through CommonUtils.convertLatLng with
     * the device, and returns {latitude, longitude}.
     */
    protected double[] getMyPosition() {
        double lat = this.getCurrentDevice().latitude_google;
        double lng = this.getCurrentDevice().longitude_google;
        LatLng latLng = new LatLng(lat, lng);
        LatLng aLatLng = CommonUtils.convertLatLng(latLng, this.getCurrentDevice());
        return new double[]{aLatLng.latitude, aLatLng.longitude};
    }

    /**
     * Marker values 0 to 10 map to bundled icons. Value 11 uses a per-device image file named from
     * the IMEI in the "chat" data location, or else the bundled m11 icon, and when online it also
     * requests a web icon that is saved to that file. Any exception in that branch, and any other
     * marker value, gives the m11 icon.
     */
    protected Bitmap getMapMarkerBitmap() {
        Bitmap bitmap = null;
        DeviceInfo currentDevice = this.getCurrentDevice();
        switch (this.getCurrentDevice().marker) {
            case 0:
                bitmap = ImageUtils.getBitmap(R.drawable.m0_amap);
                break;
            case 1:
                bitmap = ImageUtils.getBitmap(R.drawable.m1_amap);
                break;
            case 2:
                bitmap = ImageUtils.getBitmap(R.drawable.m2_amap);
                break;
            case 3:
                bitmap = ImageUtils.getBitmap(R.drawable.m3_amap);
                break;
            case 4:
                bitmap = ImageUtils.getBitmap(R.drawable.m4_amap);
                break;
            case 5:
                bitmap = ImageUtils.getBitmap(R.drawable.m5_amap);
                break;
            case 6:
                bitmap = ImageUtils.getBitmap(R.drawable.m6_amap);
                break;
            case 7:
                bitmap = ImageUtils.getBitmap(R.drawable.m7_amap);
                break;
            case 8:
                bitmap = ImageUtils.getBitmap(R.drawable.m8_amap);
                break;
            case 9:
                bitmap = ImageUtils.getBitmap(R.drawable.m9_amap);
                break;
            case 10:
                bitmap = ImageUtils.getBitmap(R.drawable.m10_amap);
                break;
            case 11:
                final String fName = IOUtils.DataLoc(this.mContext, "chat") + "/" + currentDevice.imei + ".ads";
                try {
                    File f = new File(fName);
                    if (f.exists()) {
                        bitmap = ImageUtils.getBitmap(f);
                    } else {
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.m11_amap);
                        if (NetUtil.isNetworkConnected(this.mContext)) {
                            String aReceiveIconUrl = "http://www.tracker-vendor.example/icon/" + currentDevice.imei + ".png";
                            final Bitmap[] sourceBitmap = new Bitmap[1];
                            ImageUtil.getWebPicture(this.mContext, aReceiveIconUrl, currentDevice.imei, 1, bmp -> {
                                sourceBitmap[0] = bmp;
                                if (bmp != null) {
                                    ImageUtil.saveBitmap(bmp, fName);
                                }
                            });

                            // sourceBitmap[0] is read as soon as getWebPicture returns, so it is
                            // set only if the callback has already run. Otherwise the bundled icon
                            // is used for now, and the downloaded icon is written to fName when it
                            // arrives, so later calls take the file branch.
                            if (sourceBitmap[0] != null) {
                                descriptor = BitmapDescriptorFactory.fromBitmap(sourceBitmap[0]);
                            } else {
                                descriptor = BitmapDescriptorFactory.fromResource(R.drawable.m11_amap);
                            }
                        }
                        // When offline, the descriptor is still the bundled m11 icon set above.
                        bitmap = descriptor.getBitmap();
                    }
                } catch (Exception e) {
                    bitmap = ImageUtils.getBitmap(R.drawable.m11_amap);
                }
                break;
            default:
                bitmap = ImageUtils.getBitmap(R.drawable.m11_amap);
        }

        return bitmap;
    }

    protected SafeRangeShape getShape() {
        String shapeName = data.getShapeName();
        // Labels are compared case-insensitively, and any name other than the hand or polygon
        // label counts as a circle.
        if (StringUtils.equalsIgnoreCase(SafeRangeShape.ShapeHand.getLabel(), shapeName)) {
            return SafeRangeShape.ShapeHand;
        }
        if (StringUtils.equalsIgnoreCase(SafeRangeShape.ShapePolygon.getLabel(), shapeName)) {
            return SafeRangeShape.ShapePolygon;
        }
        return SafeRangeShape.ShapeCircle;
    }

    protected SafeRangeListBean getRangeDeviceData() {
        return data;
    }

    protected SafeRangePointInfo convertSafeRangeInfo(double lat, double lng) {
        // Both coordinates are limited to five decimal places through NumberUtils.keepPrecision
        // before the point is built, which is about a metre of latitude.
        lat = NumberUtils.keepPrecision(lat, 5);
        lng = NumberUtils.keepPrecision(lng, 5);
        return new SafeRangePointInfo(lat, lng);
    }


    protected void showBtnSave() {
        btnSave.setVisibility(View.VISIBLE);
    }

    protected void hideBtnSave() {
        btnSave.setVisibility(View.GONE);
    }

    protected void showBtnStart() {
        btnStart.setVisibility(View.VISIBLE);
    }

    protected void hideBtnStart() {
        btnStart.setVisibility(View.GONE);
    }

    protected void showBtnBack() {
        btnBack.setVisibility(View.VISIBLE);
    }

    protected void hideBtnBack() {
        btnBack.setVisibility(View.GONE);
    }

    protected void showBtnRedraw() {
        btnRedraw.setVisibility(View.VISIBLE);
    }

    protected void hideBtnRedraw() {
        btnRedraw.setVisibility(View.GONE);
    }

    protected boolean isHandShapeRange() {
        return getShape() == SafeRangeShape.ShapeHand;
    }

    protected boolean isPolygonRange() {
        return getShape() == SafeRangeShape.ShapePolygon;
    }

    protected boolean isCircleRange() {
        return getShape() == SafeRangeShape.ShapeCircle;
    }

    /**
     * True only for a hand shape in drawing mode, with Start and Save both hidden, as after a
     * Start tap and before completeHandShapeRange.
     */
    protected boolean canDrawHandShapeRange() {
        return isHandShapeRange() &&
                btnStart.getVisibility() == View.GONE &&
                btnSave.getVisibility() == View.GONE;
    }

    /**
     * 用于获取两点之间的距离
     */
    public float calculateDistance(SafeRangePointInfo start, SafeRangePointInfo end) {
        float[] results = new float[3];
        // distanceBetween writes the distance into results[0]; the other two slots hold bearings
        // and are not read.
        Location.distanceBetween(start.getLat(), start.getLon(), end.getLat(), end.getLon(), results);
        return results[0]; // 返回距离，单位为米
    }

    /**
     * 判断是否可以绘制闭合图形
     * 手型图形达到最小点数，且结束点与开始点的距离小于最近距离，就可判定为绘制闭合图形完毕
     */
    protected boolean canCloseLoop(List<SafeRangePointInfo> polyline) {
        // Closes only when there are more than ten points and the last lies under 20 metres from
        // the first. For example, eleven points ending 15 metres from the start close, while ten
        // points never do.
        return isHandShapeRange() && polyline.size() > 10 && calculateDistance(polyline.get(0), polyline.get(polyline.size() - 1)) < CLOSEST_DISTANCE;
    }

    /**
     * 完成绘制闭合图形
     */
    protected void completeHandShapeRange() {
        // Leaves the screen as if a saved hand shape had been loaded, with Redraw and Save shown,
        // which also makes canDrawHandShapeRange false.
        hideBtnStart();
        hideBtnBack();
        showBtnRedraw();
        showBtnSave();
    }


    /**
     * Keeps the first point, then keeps a later point only when it is at least threshold metres
     * from the last kept one. Finally it appends the first point again so the outline closes, and
     * that closing point counts toward the sixty.
     */
    public List<SafeRangePointInfo> removeCloseSafeRangePointInfos(List<SafeRangePointInfo> polyline, double threshold) {
        // 记录阈值
        Log.i(tag, "threshold: " + threshold);
        // 创建一个新的列表来存储过滤后的坐标
        List<SafeRangePointInfo> filteredList = new ArrayList<>();
        // 添加第一个坐标到过滤后的列表中
        filteredList.add(polyline.get(0));
        // 遍历polyline中的点，从第三个点开始到倒数第二个点结束
        for (int i = 2; i < polyline.size() - 1; i++) {
            // 取出当前点和前一个保留点的坐标
            SafeRangePointInfo prevLatLng = filteredList.get(filteredList.size() - 1);
            SafeRangePointInfo currLatLng = polyline.get(i);
            // 计算前一个点和当前点之间的距离
            boolean in = calculateDistance(prevLatLng, currLatLng) < threshold;
            // 如果距离太近，则跳过当前点
            if (!in) {
                filteredList.add(currLatLng);
            }
        }
        // 再次添加第一个坐标作为结束点，使图形闭合
        filteredList.add(polyline.get(0));
        // 点数仍过多时加大阈值重新过滤
        if (CollectionUtils.size(filteredList) > 60) {
            // The retry filters the original polyline again, not the thinned list, with the
            // threshold 10 metres larger. So thresholds of 10, 20, 30 and so on are tried until at
            // most sixty points remain.
            return removeCloseSafeRangePointInfos(polyline, threshold + 10);
        }
        return filteredList;
    }


}
