/*
 * Tile for distance: it fills itself at construction, dividing HealthHelper's distance by 1000 and
 * showing it with two decimals.
 */
package com.melvidor.gps365.activity.health.holder;

import android.view.View;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.HealthHolderItem;

public class HolderOfDistance extends BaseHealthHolder<HealthHolderItem> {

    public HolderOfDistance(View itemView) {
        super(itemView);
        icon.setImageResource(R.mipmap.ic_03);
        refresh();
    }

    @Override
    public void setData(HealthHolderItem data, int position) {

    }

    @Override
    public void refresh() {
        // The float divisor keeps the fraction; for example, 2350 becomes "2.35". Formatting
        // follows the default locale.
        String distance = String.format("%.2f", HealthHelper.getDistance() / 1000.0F);
        setTvContent1(getString(R.string._n_km, distance), distance);
        setTvContent2(getString(R.string.sport_distance));
    }

}
