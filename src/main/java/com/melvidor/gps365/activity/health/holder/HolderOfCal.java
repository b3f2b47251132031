/*
 * Tile for calories: it sets its icon and fills its text at construction, showing HealthHelper's
 * current calorie value with two decimals.
 */
package com.melvidor.gps365.activity.health.holder;

import android.view.View;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.HealthHolderItem;

public class HolderOfCal extends BaseHealthHolder<HealthHolderItem> {

    public HolderOfCal(View itemView) {
        super(itemView);
        icon.setImageResource(R.mipmap.ic_02);
        refresh();
    }

    @Override
    public void setData(HealthHolderItem data, int position) {
    }

    @Override
    public void refresh() {
        // String.format uses the default locale, so 12.5 becomes "12.50", or "12,50" where the
        // comma is the decimal mark.
        String kcal = String.format("%.2f", HealthHelper.getCurrentCal());
        setTvContent1(getString(R.string._n_kcal, kcal), kcal);
        setTvContent2(getString(R.string.xiaohao_calary));
    }

}
