/*
 * Tile for heart rate: it fills itself at construction with HealthHelper's heart value as a
 * per-minute figure.
 */
package com.melvidor.gps365.activity.health.holder;

import android.view.View;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.HealthHolderItem;

public class HolderOfHeart extends BaseHealthHolder<HealthHolderItem> {

    public HolderOfHeart(View itemView) {
        super(itemView);
        icon.setImageResource(R.mipmap.ic_04);
        refresh();
    }

    @Override
    public void setData(HealthHolderItem data, int position) {

    }

    @Override
    public void refresh() {
        int heart = HealthHelper.getHeart();
        // The int is used both as the format argument and, as text, as the value to style; for
        // example, 72 gives "72".
        setTvContent1(getString(R.string._n_heart_per_min, heart), heart + "");
        setTvContent2(getString(R.string.heartrate));
    }

}
