/*
 * Describes one safe-range fence by map type, shape name, name, status, point list and radius, and
 * encode turns it into one string ending in a semicolon. Shapes H and X write every point and the
 * point count; any other shape writes only the first point followed by range.
 */
package com.melvidor.gps365.bean;

import com.melvidor.gps365.model.SafeRangePointInfo;
import com.melvidor.gps365.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 电子围栏安全区域信息
 */
public class SafeRangeListBean implements Serializable {

    public SafeRangeListBean() {

    }

    private String mapType;
    private List<SafeRangePointInfo> points;
    private String safeRangeName;
    private String shapeName;
    private String status;
    /**
     * The default 300 stays unless setRange is called, since neither constructor sets it; encode
     * uses it only for shapes other than H and X.
     */
    private int range = 300;

    public SafeRangeListBean(String mapType, List<SafeRangePointInfo> points, String safeRangeName, String shapeName, String status) {
        this.mapType = mapType;
        this.points = points;
        this.safeRangeName = safeRangeName;
        this.shapeName = shapeName;
        this.status = status;
    }

    public String getMapType() {
        return mapType;
    }

    public List<SafeRangePointInfo> getPoints() {
        return points;
    }


    public String getSafeRangeName() {
        return safeRangeName;
    }

    public String getShapeName() {
        return shapeName;
    }

    public String getStatus() {
        return status;
    }


    /**
     * 转成 服务器支持的格式
     */
    public String encode() {
        // String.valueOf writes the text null when mapType is null.
        StringBuilder sb = new StringBuilder(String.valueOf(mapType));
        if (StringUtils.isEquals("H", shapeName) || StringUtils.isEquals("X", shapeName)) {
            // Points are joined with @ and followed by count, shape, name and status: three points
            // give mapType then p1@p2@p3,3,H,name,status; where each pN is that point's encode
            // output, and an empty list gives only ,0,H,name,status; after mapType.
            for (int i = 0; i < points.size(); i++) {
                SafeRangePointInfo p = points.get(i);
                if (i == 0) {
                    sb.append(p.encode());
                } else {
                    sb.append("@").append(p.encode());
                }
            }
            sb.append(",");
            sb.append(points.size()).append(",");
            sb.append(shapeName).append(",");
            sb.append(safeRangeName).append(",");
            sb.append(status);
        } else {
            // Only the first point is used, so an empty list throws IndexOutOfBoundsException
            // here; its latitude and longitude go through the point's parseHexStringOfLittlePoint
            // before range, name and status.
            SafeRangePointInfo p = points.get(0);
            sb.append(p.parseHexStringOfLittlePoint(p.getLat())).append(",");
            sb.append(p.parseHexStringOfLittlePoint(p.getLon())).append(",");
            sb.append(range).append(",");
            sb.append(safeRangeName).append(",");
            sb.append(status);
        }
        sb.append(";");
        return sb.toString();
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public void setPoints(List<SafeRangePointInfo> points) {
        this.points = points;
    }

    public void setSafeRangeName(String safeRangeName) {
        this.safeRangeName = safeRangeName;
    }

    public void setShapeName(String shapeName) {
        this.shapeName = shapeName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    @Override
    public String toString() {
        return "SafeRangeListBean{" +
                "mapType='" + mapType + '\'' +
                ", points=" + points +
                ", safeRangeName='" + safeRangeName + '\'' +
                ", shapeName='" + shapeName + '\'' +
                ", status='" + status + '\'' +
                ", range=" + range +
                '}';
    }
}
