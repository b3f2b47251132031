/*
 * Runs the network calls for the safe-range list screen and reports back through the hosting
 * Activity, which must implement SafeRangImp because every callback casts it. Loading and saving
 * show the wait dialog on subscribe and hide it on the first result or error. After a successful
 * save, the submitted list becomes SafeRangeHelper's cached list, and a returning query displays
 * that cache.
 */
package com.melvidor.gps365.activity.safeRang;

import android.app.Activity;
import android.location.Location;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvidor.gps365.api.HealthCommonResponse;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.base.BaseViewModel;
import com.melvidor.gps365.bean.SafeRangeInfo;
import com.melvidor.gps365.bean.SafeRangeListBean;
import com.melvidor.gps365.model.SafeRangePointInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SafeRangViewModel extends BaseViewModel {

    private Activity mActivity;
    private List<SafeRangePointInfo> mSelectedPoints = new ArrayList<>();

    public SafeRangViewModel(Activity activity) {
        mActivity = activity;
    }


    /**
     * Location.distanceBetween writes the distance in meters into results[0] and bearings into the
     * later slots, so the array is sized for them; only the distance is returned.
     */
    public float calculateDistance(SafeRangePointInfo p1, SafeRangePointInfo p2) {
        float[] results = new float[3];
        Location.distanceBetween(p1.getLat(), p1.getLon(), p2.getLat(), p2.getLon(), results);
        return results[0];
    }

    public void querySafeRanges() {
        querySafeRanges(true);
    }

    /**
     * With bShowWaite false, the wait dialog is not shown (used for pull-to-refresh and post-save
     * reloads), but hideDialog still runs on a result or an error.
     */
    public void querySafeRanges(boolean bShowWaite) {
        HttpHelper.getSafeRange(new Observer<List<SafeRangeInfo>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (bShowWaite) showWaitDialog();
            }

            @Override
            public void onNext(List<SafeRangeInfo> hmBeans) {
                // The list shown is SafeRangeHelper's cache, not the emitted hmBeans value.
                hideDialog();
                ((SafeRangImp) mActivity).showSafeRangeList(SafeRangeHelper.getSafeRangeList());
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.toString());
                hideDialog();
            }

            @Override
            public void onComplete() {
            }

        });
    }

    private void hideDialog() {
        ((SafeRangImp) mActivity).hideLoading();
    }

    private void showWaitDialog() {
        ((SafeRangImp) mActivity).showLoading();
    }

    /**
     * 判断是否是常规型围栏
     */
    public boolean isNormalSafeRange() {
        // True only for at least four points whose first and last coordinates match exactly: four
        // points with equal ends give true, while three points give false whatever their values.
        int size = CollectionUtils.size(mSelectedPoints);
        if (size <= 3) {
            return false;
        }
        SafeRangePointInfo first = mSelectedPoints.get(0);
        SafeRangePointInfo last = getLastLatLng();
        return first.getLat() == last.getLat() && first.getLon() == last.getLon();
    }

    public SafeRangePointInfo getLastLatLng() {
        SafeRangePointInfo last = null;
        if (CollectionUtils.isNotEmpty(mSelectedPoints)) {
            last = mSelectedPoints.get(mSelectedPoints.size() - 1);
        }
        return last;
    }

    public void editSafeRange(List<SafeRangeListBean> safeRanges) {
        HttpHelper.saveSafeRanges(safeRanges, new Observer<HealthCommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                showWaitDialog();
            }

            @Override
            public void onNext(HealthCommonResponse hmBeans) {
                hideDialog();
                // Only an OK response replaces the cache with the list that was sent; otherwise
                // the server's result text is toasted and the cache stays as it was.
                if (hmBeans.isOK()) {
                    SafeRangeHelper.setSafeRange(safeRanges);
                    ((SafeRangImp) mActivity).onCallbackEdit(true);
                } else {
                    ToastUtils.showShort(hmBeans.getResult());
                    ((SafeRangImp) mActivity).onCallbackEdit(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.toString());
                hideDialog();
                ((SafeRangImp) mActivity).onCallbackEdit(false);
            }

            @Override
            public void onComplete() {
            }

        });
    }
}
