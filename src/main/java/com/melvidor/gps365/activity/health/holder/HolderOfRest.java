/*
 * Tile for rest time: the minutes of a day left after the model's sport minutes, shown as hours
 * and minutes.
 */
package com.melvidor.gps365.activity.health.holder;

import android.view.View;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.HealthHolderItem;
import com.melvidor.gps365.activity.health.model.HealthModel;

public class HolderOfRest extends BaseHealthHolder<HealthHolderItem> {

    public HolderOfRest(View itemView) {
        super(itemView);
        icon.setImageResource(R.mipmap.ic_06);
        refresh();
    }

    @Override
    public void setData(HealthHolderItem data, int position) {

    }

    @Override
    public void refresh() {
        HealthModel healthModel = HealthHelper.getHealthModel();
        // Starts from 1440 minutes, so with no health model the tile shows 24 hours 0 minutes. For
        // example, 90 sport minutes leaves 1350, shown as hour "22" and minute "30".
        int rests = 24 * 60;
        if (healthModel != null) {
            rests -= healthModel.getSportMins();
        }
        String hour = rests / 60 + "";
        String minute = rests % 60 + "";
        setTvContent3(getString(R.string._h_min, hour, minute), hour, minute);
        setTvContent2(getString(R.string.reset_time));
    }

}
