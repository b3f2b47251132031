/*
 * Lets the user create a safe range or edit one from the shared list, then uploads the whole list.
 * A new range (position -1) starts as a circle named with the custom string and holds one point at
 * the current device. An existing range is edited as a JSON copy of its list entry. The shape (new
 * ranges only) and the name come from dialogs, while the geometry comes back from the map screen
 * through onActivityResult. Saving needs isSetStatus to be true, and a shape change resets it.
 */
package com.melvidor.gps365.activity.safeRang.add;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.safeRang.SafeRangeHelper;
import com.melvidor.gps365.activity.safeRang.map.BaseSafeRangeMapActivity;
import com.melvidor.gps365.activity.safeRang.map.SafeRangeAMapActivity;
import com.melvidor.gps365.activity.safeRang.map.SafeRangeGMapActivity;
import com.melvidor.gps365.api.HealthCommonResponse;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.SafeRangeListBean;
import com.melvidor.gps365.databinding.ActivitySafeRangAddBinding;
import com.melvidor.gps365.enu.SafeRangeShape;
import com.melvidor.gps365.model.SafeRangePointInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.widget.dialog.CommonEditDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SafeRangAddActivity extends BaseActivity<ActivitySafeRangAddBinding> {

    /**
     * Intent key for the index of the range to edit in SafeRangeHelper's list; without it the
     * screen makes a new range.
     */
    public static final String EXTRA_POSITION = "EXTRA_POSITION";
    public static final int REQUEST_CODE = 4;
    private int mCurrentPosition;
    private SafeRangeListBean mSafeRangeBean;
    /**
     * True for an existing range from the start, and true after the map screen returns OK; a shape
     * change sets it back to false. While it is false the save button only shows a toast.
     */
    private boolean isSetStatus = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is both the default and the new-range marker, so isNewSafeRange holds whenever the
        // extra is absent.
        mCurrentPosition = getIntent().getIntExtra(EXTRA_POSITION, -1);
        initView();
        setTitle(getString(isNewSafeRange() ? R.string.add_range : R.string.edit_range));
        if (isNewSafeRange()) {
            mSafeRangeBean = new SafeRangeListBean();
            mSafeRangeBean.setShapeName(SafeRangeShape.ShapeCircle.getLabel());
            mSafeRangeBean.setSafeRangeName(getString(R.string.custom));
            // Chosen by the same Config.mapType test that picks the Google or the AMap map screen
            // in the status click handler.
            mSafeRangeBean.setMapType(Config.mapType == 2 ? "ng" : "na");
            mSafeRangeBean.setStatus("3");
            // The new circle gets the device position as its one point, but isSetStatus stays
            // false, so the user must still open the map screen before saving.
            setCircleRange();
        } else {
            // A copy, so edits stay out of the shared list until they are saved. An existing range
            // already has points, so it can be saved without opening the map first.
            mSafeRangeBean = GsonUtils.fromJson(GsonUtils.toJson(SafeRangeHelper.getSafeRangeList().get(mCurrentPosition)),
                    SafeRangeListBean.class);
            isSetStatus = true;
            refreshUI();
        }
        tvShapeName.setText(SafeRangeHelper.convertShapeCode2String(mSafeRangeBean.getShapeName()));
        tvRangeName.setText(mSafeRangeBean.getSafeRangeName());
        initListeners();
    }

    private TextView tvShapeName;

    private TextView tvRangeName;

    private TextView tvRangeStatus;

    private AppCompatButton btnSave;

    private void initView() {
        tvShapeName = binding.tvShapeName;
        tvRangeName = binding.tvRangeName;
        tvRangeStatus = binding.tvRangeStatus;
        btnSave = binding.btnSave;
    }

    private boolean isNewSafeRange() {
        return mCurrentPosition == -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseSafeRangeMapActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // The map screen got the current bean, name included, and returns it under the same
            // "data" key, so replacing the working copy keeps a name typed earlier.
            SafeRangeListBean safeRangeBean = (SafeRangeListBean) data.getSerializableExtra("data");
            Log.i(tag, "onActivityResult: " + GsonUtils.toJson(safeRangeBean));
            mSafeRangeBean = safeRangeBean;
            isSetStatus = true;
            refreshUI();
        }
    }

    private void initListeners() {
        tvShapeName.setOnClickListener(v -> {
            // Only new ranges can change shape; for an existing one the tap does nothing.
            if (!isNewSafeRange())
                return;
            SafeRangeShapeDialog shapeDialog = new SafeRangeShapeDialog();
            shapeDialog.setCallback(shapeAfter -> {
                shapeDialog.dismiss();
                SafeRangeShape shapeBefore = SafeRangeHelper.getSafeRangeShapeByLabel(mSafeRangeBean.getShapeName());
                // Picking the current shape again keeps the points and the status as they are.
                if (shapeBefore != shapeAfter) {
                    mSafeRangeBean.setShapeName(shapeAfter.getLabel());
                    // A circle is re-centred on the device, while polygon and hand shapes lose
                    // their points and must be drawn on the map. Either way the status goes back
                    // to not set.
                    if (shapeAfter == SafeRangeShape.ShapeCircle) {
                        setCircleRange();
                    } else {
                        mSafeRangeBean.setPoints(null);
                    }
                    tvShapeName.setText(SafeRangeHelper.convertShapeCode2String(shapeAfter.getLabel()));
                    isSetStatus = false;
                    refreshUI();
                }
            });
            shapeDialog.show(getSupportFragmentManager(), "shape");
        });

        tvRangeName.setOnClickListener(v -> {
            CommonEditDialog dialog = new CommonEditDialog(getString(R.string.pls_input_place_name));
            dialog.setContent(tvRangeName.getText().toString());
            dialog.setConfirmListener(content -> {
                dialog.dismiss();
                mSafeRangeBean.setSafeRangeName(content);
                tvRangeName.setText(content);
            });
            dialog.show(getSupportFragmentManager(), "range");
        });

        tvRangeStatus.setOnClickListener(v -> {
            // Config.mapType 2 opens the Google map screen and any other value opens the AMap one.
            // Both answer with BaseSafeRangeMapActivity.REQUEST_CODE, which onActivityResult
            // checks.
            if (Config.mapType == 2) {
                BaseSafeRangeMapActivity.startMapActivity(this, SafeRangeGMapActivity.class, mSafeRangeBean);
            } else {
                BaseSafeRangeMapActivity.startMapActivity(this, SafeRangeAMapActivity.class, mSafeRangeBean);
            }
        });

        btnSave.setOnClickListener(v -> {
            if (!isSetStatus) {
                ToastUtils.showShort(R.string.pls_first_setting_safe_rang);
                return;
            }
            // The whole list is uploaded, not just this range. It is a copy, so a failed save
            // leaves the shared list as it was, and a retry adds the range once.
            List<SafeRangeListBean> safeRanges = new ArrayList<>(SafeRangeHelper.getSafeRangeList());
            // A new range is appended at the end; an edited one replaces the entry at its original
            // index.
            if (isNewSafeRange()) {
                safeRanges.add(mSafeRangeBean);
            } else {
                safeRanges.set(mCurrentPosition, mSafeRangeBean);
            }
            HttpHelper.saveSafeRanges(safeRanges, new Observer<HealthCommonResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    showWaitDialog();
                }

                @Override
                public void onNext(HealthCommonResponse healthCommonResponse) {
                    hideWaitDialog();
                    // Only an OK response reports RESULT_OK and closes. Otherwise the server's
                    // result text is shown and the screen stays open for another try.
                    if (healthCommonResponse.isOK()) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showShort(healthCommonResponse.getResult());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    hideWaitDialog();
                    ToastUtils.showLong(e.getMessage());
                }

                @Override
                public void onComplete() {
                    hideWaitDialog();
                }
            });
        });
    }

    /**
     * Replaces any points with a single one at the device's Google latitude and longitude; the
     * radius is left unchanged.
     */
    private void setCircleRange() {
        List<SafeRangePointInfo> infoList = new ArrayList<>();
        DeviceInfo currentDevice = getCurrentDevice();
        infoList.add(new SafeRangePointInfo(currentDevice.latitude_google, currentDevice.longitude_google));
        mSafeRangeBean.setPoints(infoList);
    }

    private void refreshUI() {
        tvRangeStatus.setText(isSetStatus ? R.string.ok_settings : R.string.no_settings);
    }

}
