/*
 * Tile for temperature: it fills itself at construction with HealthHelper.getTmp() formatted to
 * one decimal.
 */
package com.melvidor.gps365.activity.health.holder;

import android.view.View;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.HealthHolderItem;

public class HolderOfTMP extends BaseHealthHolder<HealthHolderItem> {

    public HolderOfTMP(View itemView) {
        super(itemView);
        icon.setImageResource(R.mipmap.ic_05);
        refresh();
    }

    @Override
    public void setData(HealthHolderItem data, int position) {

    }

    @Override
    public void refresh() {
        // Uses one decimal in the default locale; for example, 37 gives "37.0" and 36.5 gives
        // "36.5".
        String tmp = String.format("%.1f", HealthHelper.getTmp());
        setTvContent1(getString(R.string._n_sheshi, tmp), tmp);
        setTvContent2(getString(R.string.temperature));
    }

}
