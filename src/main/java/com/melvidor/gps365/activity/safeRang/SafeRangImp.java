/*
 * Callbacks a screen implements so SafeRangViewModel can show or hide loading, deliver the range
 * list and report whether a save succeeded.
 */
package com.melvidor.gps365.activity.safeRang;

import com.melvidor.gps365.bean.SafeRangeListBean;

import java.util.List;

public interface SafeRangImp {

    /**
     * 显示数据
     *
     * @param data
     */
    void showSafeRangeList(List<SafeRangeListBean> data);

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 关闭加载
     */
    void hideLoading();

    void onCallbackEdit(boolean isSuccess);

}
