/*
 * Tile for active time: shows the health model's sport minutes, split into hours and minutes.
 */
package com.melvidor.gps365.activity.health.holder;

import android.view.View;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.HealthHolderItem;
import com.melvidor.gps365.activity.health.model.HealthModel;

public class HolderOfActive extends BaseHealthHolder<HealthHolderItem> {

    public HolderOfActive(View itemView) {
        super(itemView);
        icon.setImageResource(R.mipmap.ic_01);
    }

    @Override
    public void setData(HealthHolderItem data, int position) {

    }

    @Override
    public void refresh() {
        HealthModel healthModel = HealthHelper.getHealthModel();
        // Defaults to zero when there is no health model, so the tile reads 0 hours 0 minutes.
        int activeMinutes = 0;
        if (healthModel != null) {
            activeMinutes = healthModel.getSportMins();
        }
        // Integer division and remainder split the total; for example, 135 gives hour "2" and
        // minute "15". Both strings serve as format arguments and as the values to style.
        String hour = activeMinutes / 60 + "";
        String minute = activeMinutes % 60 + "";

        setTvContent3(getString(R.string._h_min, hour, minute), hour, minute);
        setTvContent2(getString(R.string.active_time_duration));
    }

}
