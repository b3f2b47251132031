/*
 * Lists the six health card types, each with the int code that the list uses as its view type.
 */
package com.melvidor.gps365.activity.health;

/**
 * Des : 健康界面 类型
 */
public enum HealthEnum {
    /**
     * The codes must stay distinct, because HealthAdapter tells holders apart only by these
     * values.
     */
    TYPE_ACTIVE(0), TYPE_CAL(1), TYPE_DISTANCE(2), TYPE_HEART(3), TYPE_TMP(4),TYPE_REST(5);
    int type;

    HealthEnum(int type) {
        this.type = type;
    }


    public int getType() {
        return type;
    }

}
