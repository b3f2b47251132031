/*
 * Collects the points picked for an electronic fence, thins them and closes them into a polygon,
 * turns fence strings from the server into SafeRangeListBean objects, and sends the first fence's
 * points to the hosting activity. Picked points build up in mSelectedPoints through addPoint, and
 * isNormalSafeRange, getLastLatLng and getSelectedPoints read that list.
 * removeCloseSafeRangePointInfos works on whatever list it is given. querySafeRanges sends the
 * server response through parseSafeRanges and parseSafeRange, then calls back the activity passed
 * to the constructor.
 */
package com.melvidor.gps365.activity.debug;

import android.app.Activity;
import android.location.Location;
import android.util.Log;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.base.BaseViewModel;
import com.melvidor.gps365.bean.SafeRangeInfo;
import com.melvidor.gps365.bean.SafeRangeListBean;
import com.melvidor.gps365.model.SafeRangePointInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the points the user picks for a fence, parses fence strings from the server, and hands
 * query results to the activity. The activity passed in must implement DebugSafeRangeImp.
 */
public class SafeRangeViewModel extends BaseViewModel {

    //当前电子围栏是否从服务器获取
    public boolean isSafeRangeFromServer;

    /*
     * 选中的点搜集得到点
     */
    private List<SafeRangePointInfo> mSelectedPoints = new ArrayList<>();

    /*
     *点到点的距离，单位米
     */
    public float calculateDistance(SafeRangePointInfo safeRangePointInfo1, SafeRangePointInfo safeRangePointInfo2) {
        // Location.distanceBetween writes the distance in meters to result[0] and may also write
        // the start and end bearings to the next two slots, so the array needs room for three even
        // though only the distance is returned.
        float[] result = new float[3];
        Location.distanceBetween(safeRangePointInfo1.getLat(), safeRangePointInfo1.getLon(), safeRangePointInfo2.getLat(), safeRangePointInfo2.getLon(), result);
        return result[0];
    }

    /*
     *将选中的点按阈值精简
     * 删除距离太近的点，点数超过60时增大阈值重新精简
     */
    public List<SafeRangePointInfo> removeCloseSafeRangePointInfos(List<SafeRangePointInfo> mSelectedPoints, double thresholdInMeters) {
        // Works on the list passed in, not on the field with the same name; an empty list makes
        // get(0) throw.
        Log.i(TAG, "threshold: " + thresholdInMeters);
        List<SafeRangePointInfo> points = new ArrayList<>();

        // 添加第一个点
        points.add(mSelectedPoints.get(0));

        // 遍历剩余的点
        for (int i = 1; i < mSelectedPoints.size() - 1; i++) {
            // Each candidate is measured against the last point kept, not the previous input
            // point, so a run of short steps is dropped until it adds up to the threshold. The
            // loop stops before the last input point, so that point is never kept.
            SafeRangePointInfo currentPoint = points.get(points.size() - 1);
            SafeRangePointInfo nextPoint = mSelectedPoints.get(i);
            boolean b = calculateDistance(currentPoint, nextPoint) < thresholdInMeters;
            if (!b) {
                points.add(nextPoint);
            }
        }
        //再把第一个点作为最后一个点添加，使围栏多边形闭合
        points.add(mSelectedPoints.get(0));
        // If more than 60 points remain, the whole input is thinned again from the start with the
        // threshold 10 m higher: for example, 5 m giving 72 points retries at 15 m, then 25 m,
        // until 60 or fewer remain.
        if (CollectionUtils.size(points) > 60) {
            return removeCloseSafeRangePointInfos(mSelectedPoints, thresholdInMeters + 10);
        } else {
            return points;
        }

    }

    /**
     * 解析一组安全范围设置信息
     *
     * @param SafeRangeInfoList 返回一组安全范围设置信息
     */
    public List<SafeRangeListBean> parseSafeRanges(List<SafeRangeInfo> SafeRangeInfoList) {
        // Keeps input order and yields one bean per entry, since parseSafeRange returns a bean
        // even when parsing fails.
        List<SafeRangeListBean> result = new ArrayList<>();
        for (SafeRangeInfo safeRangeInfo :
                SafeRangeInfoList) {
            SafeRangeListBean safeRangeBean = parseSafeRange(safeRangeInfo);
            result.add(safeRangeBean);
        }
        return result;
    }

    /**
     * 解析一个正规的安全范围设置信息
     *
     * @param safeRangeInfo 设置好的安全范围设置信息
     */
    public SafeRangeListBean parseSafeRange(SafeRangeInfo safeRangeInfo) {
        // Splits srange on commas; the first two characters of field 0 are the type and the rest
        // holds the points.
        String type = "";
        List<SafeRangePointInfo> points = new ArrayList<>();
        String per = "";
        String afar = "C";
        String name = "";
        try {
            String[] split = safeRangeInfo.getSrange().split(",");
            String data = split[0];
            type = data.substring(0, 2);
            String dataPoints = data.substring(2);
            String cut = "@";
            boolean flagPointsMoreThenOne = dataPoints.contains(cut);
            // With "@", the points are lat*lon pairs joined by "@". For example,
            // "AB1*2@3*4,2,X,P,N" gives type AB, points (1,2) and (3,4), afar X, per P and name N;
            // field 1 is only logged.
            if (flagPointsMoreThenOne) {
                String[] latAndLonArray = dataPoints.split(cut);
                for (
                        String jj : latAndLonArray) {
                    // "*" is a regex metacharacter in String.split, hence the escaped pattern.
                    String splitCoordsParam = "\\*";
                    String[] latAndLonItem = jj.split(splitCoordsParam);
                    SafeRangePointInfo itemPoint = new SafeRangePointInfo(latAndLonItem[0],
                            latAndLonItem[1]);
                    points.add(itemPoint);
                }
                Log.i(TAG, "points Size:" + split[1]);
                afar = split[2];
                per = split[3];
                name = split[4];
            } else {
                // Without "@", the rest of field 0 is the first coordinate and field 2 the second,
                // and afar keeps its default.
                SafeRangePointInfo itemPoint =
                        new SafeRangePointInfo(dataPoints, split[2]);
                points.add(itemPoint);
                per = split[3];
                name = split[4];
            }
        } catch (Exception e) {
            // A missing field or a field 0 shorter than two characters is only logged; the bean is
            // still built from the defaults plus whatever was parsed before the failure.
            Log.i(TAG, "parseSafeRange exception:" + e);
        }
        return new SafeRangeListBean(type, points, per, afar, name);
    }

    public void deleteSafeRange(List<SafeRangeListBean> safeRangeLists) {


    }

    /**
     * querySafeRanges casts this to DebugSafeRangeImp, so any other activity causes a
     * ClassCastException when results arrive.
     */
    private Activity mActivity;

    //查询电子围栏
    public void querySafeRanges() {
        // The points of the first range reach the screen through DebugSafeRangeImp. Errors only show a toast.
        HttpHelper.getSafeRange(new Observer<List<SafeRangeInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<SafeRangeInfo> safeRangeInfoList) {
                String s = GsonUtils.toJson(safeRangeInfoList);
                Log.i(TAG, "getSafeRange:" + s);
                List<SafeRangeListBean> safeRangeLists = parseSafeRanges(safeRangeInfoList);
                // Only the first parsed fence is shown; an empty response changes nothing on
                // screen.
                if (!safeRangeLists.isEmpty())
                    ((DebugSafeRangeImp) mActivity).showSafeRange(safeRangeLists.get(0).getPoints());
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public SafeRangeViewModel(Activity activity) {
        mActivity = activity;
    }

    /**
     * True only when more than 3 points were collected and the first and last points have the same
     * coordinates, compared with ==. For example, A,B,C,A passes, while A,B,C fails the count. The
     * size check also keeps getLastLatLng from returning null here.
     */
    public boolean isNormalSafeRange() {
        boolean normal = CollectionUtils.size(mSelectedPoints) > 3;
        if (normal) {
            SafeRangePointInfo startLatLng = mSelectedPoints.get(0);
            SafeRangePointInfo pointInfo = getLastLatLng();
            normal = startLatLng.getLat() == pointInfo.getLat() && startLatLng.getLon() == pointInfo.getLon();
        }
        return normal;
    }

    /**
     * 获取安全区中的最后一个点
     */
    public SafeRangePointInfo getLastLatLng() {
        // Returns null when no points have been collected.
        return CollectionUtils.isNotEmpty(mSelectedPoints) ? mSelectedPoints.get(mSelectedPoints.size() - 1) : null;
    }

    /*
     *收集安全区的点
     */
    public void addPoint(SafeRangePointInfo info) {
        mSelectedPoints.add(info);
    }

    public void clearPoints() {
        mSelectedPoints.clear();
    }

    public List<SafeRangePointInfo> getSelectedPoints() {
        // Hands out the live list, so a caller's changes alter the collected points.
        return mSelectedPoints;
    }


}
