/*
 * Turns shape codes and labels into display strings and SafeRangeShape values, holds a static
 * cache of the current range list, and parses the server's packed range string into
 * SafeRangeListBean objects. parseSafeRanges splits the string into segments and passes each one
 * to parseSafeRange, dropping any segment that fails to parse.
 */
package com.melvidor.gps365.activity.safeRang;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.bean.SafeRangeInfo;
import com.melvidor.gps365.bean.SafeRangeListBean;
import com.melvidor.gps365.enu.SafeRangeShape;
import com.melvidor.gps365.model.SafeRangePointInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SafeRangeHelper {

    private static final String TAG = "SafeRangeHelper";

    public static final String SHAPE_HAND = "H";
    public static final String SHAPE_POLYGON = "X";


    /**
     * 图形代码转为说明
     */
    public static String convertShapeCode2String(String shapeCode) {
        // Matching is case-insensitive, and any code other than SHAPE_POLYGON or SHAPE_HAND falls
        // through to the circle string; getSafeRangeShapeByLabel follows the same fallback to
        // ShapeCircle.
        if (StringUtils.equalsIgnoreCase(SHAPE_POLYGON, shapeCode)) {
            return StringUtils.getString(R.string.shape_polygon);
        } else if (StringUtils.equalsIgnoreCase(SHAPE_HAND, shapeCode)) {
            return StringUtils.getString(R.string.shape_hand);
        }
        return StringUtils.getString(R.string.shape_circle);
    }

    public static SafeRangeShape getSafeRangeShapeByLabel(String label) {
        if (StringUtils.equalsIgnoreCase(label, SafeRangeShape.ShapePolygon.getLabel())) {
            return SafeRangeShape.ShapePolygon;
        } else if (StringUtils.equalsIgnoreCase(label, SafeRangeShape.ShapeHand.getLabel())) {
            return SafeRangeShape.ShapeHand;
        }
        return SafeRangeShape.ShapeCircle;
    }

    private static List<SafeRangeListBean> mSafeRangeList;

    public static void setSafeRange(List<SafeRangeListBean> safeRangeList) {
        mSafeRangeList = safeRangeList;
    }

    public static List<SafeRangeListBean> getSafeRangeList() {
        // An empty cache is swapped for a fresh list, so this never returns null, though an empty
        // list stored through setSafeRange is not the instance returned.
        if (CollectionUtils.isEmpty(mSafeRangeList)) {
            mSafeRangeList = new ArrayList<>();
        }
        return mSafeRangeList;
    }


    public static List<SafeRangeListBean> parseSafeRanges(SafeRangeInfo srangeInfo) {
        List<SafeRangeListBean> retList = new ArrayList<>();
        String srange = srangeInfo.getSrange();
        if (StringUtils.isEmpty(srange) || StringUtils.equalsIgnoreCase(srange, "null")) {
            LogUtils.e(TAG, "Invalid range");
            return retList;
        }
        // 按分号拆分，最后一段不作为围栏解析
        String[] strings = srange.split(";", -1);
        // The -1 limit keeps trailing empty parts, so the last segment is always dropped: "a;b;"
        // gives [a, b, ""] and then [a, b], while a string with no semicolon yields no ranges.
        strings = Arrays.copyOfRange(strings, 0, strings.length - 1);
        for (String string : strings) {
            SafeRangeListBean parseSafeRange = parseSafeRange(string);
            if (parseSafeRange != null) {
                retList.add(parseSafeRange);
            }
        }
        return retList;
    }

    public static SafeRangeListBean parseSafeRange(String s) {
        try {
            List<SafeRangePointInfo> points = new ArrayList<SafeRangePointInfo>();
            String[] range;
            range = s.split(",");
            String sname = range[0];

            // Field 0 starts with a two-character index; the rest is either @-separated point
            // pairs or, for a circle, a first coordinate whose partner is field 1.
            String sindex = sname.substring(0, 2);

            String name = sname.substring(2);
            String type;
            String status;
            String enable_time;
            String rsize;

            if (name.contains("@")) {
                // 多点区域，点之间以@分隔，经纬度以*分隔
                String[] lls = name.split("@");
                for (String ll : lls) {
                    String[] lls1 = ll.split("\\*");
                    points.add(new SafeRangePointInfo(lls1[0], lls1[1]));
                }
                rsize = range[1];
                System.out.println("points Size:" + rsize);
                type = range[2];
                status = range[3];
                enable_time = range[4];

                return new SafeRangeListBean(sindex, points, status, type, enable_time);
            } else {
                // 圆形区域
                String lat = range[1];
                points.add(new SafeRangePointInfo(name, lat));
                // Circle segments carry no type field, so "C" is set here and field 2 becomes the
                // range: "0122.5,114.1,200,3,t" gives index "01", point (22.5, 114.1), range 200
                // and status "3".
                type = "C";
                rsize = range[2];
                System.out.println("points range:" + rsize);
                status = range[3];
                enable_time = range[4];
                SafeRangeListBean safeRangeListBean = new SafeRangeListBean(sindex, points, status, type, enable_time);
                safeRangeListBean.setRange(Integer.parseInt(rsize));
                return safeRangeListBean;
            }
        } catch (Exception e) {
            ToastUtils.showLong("parseSafeRange error: " + e);
        }
        return null;
    }
}
