/*
 * Provides a shared base for the app's screens that registers each activity with
 * ActivityCollector, fills the generic view binding by reflection, and wires a back control
 * shortly after creation. It also offers toolbar helpers, a lazily created progress dialog, a
 * compass-heading label and checks for the map service. Device and position lookups read and, if
 * needed, reload the application's current device. Header helpers search the binding's root when
 * one exists and the window otherwise, so they work for subclasses with or without a binding type.
 */
package com.melvidor.gps365.startact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.Device365GPSUtils;
import com.melvidor.gps365.util.SharedPreferenceUtil;
import com.melvidor.gps365.widget.MProgressDilog;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * T is the binding class a subclass names in its extends clause; onCreate reads it back through
 * reflection to inflate the layout.
 */
public class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    protected Context mContext;
    protected String tag = getClass().getSimpleName() + ":-------";
    /**
     * hand message
     */
    protected Handler mHandler = new Handler(msg -> {
        onMessageCallBack(msg);
        return false;
    });
    /**
     * 公共的进度条
     */
    protected MProgressDilog mProgressDilog;
    /**
     * Assigned in onCreate from the application, so getCurrentDevice cannot use it before then.
     */
    public SharedPreferenceUtil preferenceUtil;
    protected AlertDialog mAlertDialog;
    /**
     * Set only when the subclass extends BaseActivity with a concrete type argument; for a raw
     * subclass it stays null and the header helpers fall back to findViewById.
     */
    public T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        preferenceUtil = MelviDorApplication.getSharedPreferenceUtil();
        // Paired with removeActivity in onDestroy so the collector only holds live activities.
        ActivityCollector.addActivity(this);
        // get the actual parameterized type
        Type type = getClass().getGenericSuperclass();
        // A raw subclass yields a plain Class here rather than a ParameterizedType, so nothing is
        // inflated and the subclass must call setContentView itself.
        if (type instanceof ParameterizedType) {
            try {
                Class<?> vbClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
                Method inflateMethod = vbClass.getMethod("inflate", LayoutInflater.class);
                binding = (T) inflateMethod.invoke(null, getLayoutInflater());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setContentView(binding.getRoot());
        }
        // Called last so that, after the 100 ms delay, a subclass that sets its layout after
        // super.onCreate already has tViewBack in place.
        setBackListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Example: an "actionid" extra of "12" sets actionId to 12; missing extras or a
            // non-numeric value throw, are caught, and actionId keeps its previous value.
            MelviDorApplication.mInstance.actionId = Integer.parseInt(getIntent().getExtras().getString("actionid"));
        } catch (Exception ignored) {
        }
    }

    /**
     * call back the hand message
     */
    private void onMessageCallBack(Message msg) {
    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_from_left);
    }

    /**
     * Unlike startActivityWithAnim, no transition is overridden, so the default animation plays.
     */
    public void startForResultActivityWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public String getDirection(int direction) {
        try {
            // Branches are tested in order and neighbouring ranges share their end values, so a
            // boundary goes to the earlier branch: 23 gives N, 68 gives NE, and 338 gives N
            // because it already passes the first test. Values below 0 or above 360 match nothing
            // and return "", as does a failed resource lookup.
            if ((direction >= 337 && direction <= 360)
                    || (direction >= 0 && direction <= 23)) {
                return getResources().getString(
                        R.string.direction_N);
            } else if (direction >= 23 && direction <= 68) {
                return getResources().getString(
                        R.string.direction_NE);
            } else if (direction >= 68 && direction <= 113) {
                return getResources().getString(
                        R.string.direction_E);
            } else if (direction >= 113 && direction <= 158) {
                return getResources().getString(
                        R.string.direction_ES);
            } else if (direction >= 158 && direction <= 203) {
                return getResources().getString(
                        R.string.direction_S);
            } else if (direction >= 203 && direction <= 248) {
                return getResources().getString(R.string.direction_SW);
            } else if (direction >= 248 && direction <= 293) {
                return getResources().getString(R.string.direction_W);
            } else if (direction >= 293 && direction <= 338) {
                return getResources().getString(R.string.direction_WN);
            }
        } catch (Exception e) {
        }
        return "";
    }

    protected boolean isNullForView() {
        // True once the activity is finishing or destroyed, letting callers skip view work that
        // arrives late.
        return isFinishing() || isDestroyed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    public boolean isChina() {
        // True only when Config.ZONE is exactly 8.
        return Config.ZONE == 8;
    }

    public boolean isGoogleMapAvailable() {
        try {
            // Any exception from the Play services check is treated as unavailable.
            return GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isOnlyShowGoogleMap() {
        return !isChina() && isGoogleMapAvailable();
    }

    private void setBackListener() {
        ViewUtils.runOnUiThreadDelayed(() -> {
            View mViewBack = findViewById(R.id.tViewBack);
            if (ActivityUtils.isActivityAlive(this) && mViewBack != null) {
                // The lookup runs on the UI thread and attaches the click only if the activity is
                // still alive and the layout has tViewBack.
                mViewBack.setOnClickListener(v -> onBackCallback());
            }
        }, 100);
    }

    /**
     * Subclasses override this to change what the back control does; by default the screen just
     * closes.
     */
    protected void onBackCallback() {
        finish();
    }


    protected void setMyTitleText(int color, String msg) {
        // The colour is applied only if toolbar_title exists, but setTitle always sets the
        // activity's own title.
        TextView title = binding != null ? binding.getRoot().findViewById(R.id.toolbar_title) : findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setTextColor(color);
        }
        setTitle(msg);
    }

    /**
     * 设置背景颜色
     *
     * @param color color
     */
    protected void setHeaderBackgroundColor(int color) {
        View headerView = binding != null ? binding.getRoot().findViewById(R.id.toolbar) : findViewById(R.id.toolbar);
        if (headerView != null) {
            headerView.setBackgroundColor(color);
        }
    }

    /**
     * 禁用返回按键
     */
    protected void disableBackButton() {
        View ivBack = binding != null ? binding.getRoot().findViewById(R.id.toolbar_back) : findViewById(R.id.toolbar_back);
        if (ivBack != null) {
            ivBack.setVisibility(View.GONE);
        }
    }


    /**
     * 设置右边图片
     */
    protected void setRightButton(int resId, View.OnClickListener imgRightOnClickListener) {
        ImageView imgRight;
        if (binding != null) {
            imgRight = binding.getRoot().findViewById(R.id.img_right);
        } else {
            imgRight = findViewById(R.id.img_right);
        }
        // If the layout has no img_right the call does nothing; otherwise the image is made
        // visible and replaces any earlier listener.
        if (imgRight != null) {
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setImageResource(resId);
            imgRight.setOnClickListener(imgRightOnClickListener);
        }
    }


    protected void setRightFinish(int resId, View.OnClickListener imgRightOnClickListener) {
        TextView imgRight;
        if (binding != null) {
            imgRight = binding.getRoot().findViewById(R.id.tv_finish);
        } else {
            imgRight = findViewById(R.id.tv_finish);
        }
        if (imgRight != null) {
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setText(resId);
            imgRight.setOnClickListener(imgRightOnClickListener);
        }
    }

    public MProgressDilog getProgressDialog() {
        // Created on first use and reused afterwards; mProgressDilog stays null until this or a
        // wait-dialog method runs.
        if (mProgressDilog == null) {
            mProgressDilog = new MProgressDilog(mContext);
        }
        return mProgressDilog;
    }

    /**
     * 判断是否是当前设备
     */
    public boolean isCurrentDevice(String imei) {
        return Device365GPSUtils.isCurrentDevice(imei);
    }

    protected DeviceInfo getCurrentDevice() {
        DeviceInfo deviceInfo = MelviDorApplication.currentDevice;
        // When the application has no current device, it is rebuilt through initData using the
        // stored "notimei" string.
        if (deviceInfo == null) {
            MelviDorApplication.initData(preferenceUtil.getString("notimei"));
            deviceInfo = MelviDorApplication.currentDevice;
        }
        if (deviceInfo == null) {
            // If reloading still gives null, unKnownExceptionTodo is called and null is returned
            // to the caller.
            MelviDorApplication.unKnownExceptionTodo();
        }
        return deviceInfo;
    }

    protected double[] getCurrentPosition() {
        DeviceInfo deviceInfo = getCurrentDevice();
        if (deviceInfo == null) {
            // Order is {latitude_baidu, longitude_baidu}; {0, 0} is returned when there is no
            // device.
            return new double[]{0, 0};
        }
        return new double[]{deviceInfo.latitude_baidu, deviceInfo.longitude_baidu};
    }


    protected void showWaitDialog() {
        showWaitDialog("");
    }

    protected void showWaitDialog(String content) {
        getProgressDialog().showProgressDilog(content);
    }


    protected void hideWaitDialog() {
        getProgressDialog().dissmissProgressDilog();
    }



}
