/*
 * Builds one view holder per health card type, all inflated from a single shared layout. It also
 * remembers the most recently created holder of each type, so that new data can refresh those
 * cards in place instead of rebinding the whole list. getItemViewType turns each item's HealthEnum
 * into its int code, getHolder picks the holder class for that code, and notifyData passes refresh
 * calls to the remembered holders. A holder exists only after the list has created it, so a
 * refresh requested before then does nothing for that card.
 */
package com.melvidor.gps365.activity.health;

import android.view.View;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.holder.HolderOfActive;
import com.melvidor.gps365.activity.health.holder.HolderOfCal;
import com.melvidor.gps365.activity.health.holder.HolderOfDistance;
import com.melvidor.gps365.activity.health.holder.HolderOfHeart;
import com.melvidor.gps365.activity.health.holder.HolderOfRest;
import com.melvidor.gps365.activity.health.holder.HolderOfTMP;
import com.melvidor.gps365.base.adapter.BaseHolder;
import com.melvidor.gps365.base.adapter.DefaultAdapter;

import java.util.List;

/**
 * Des : 健康界面适配器
 */
public class HealthAdapter extends DefaultAdapter<HealthHolderItem> {
    /**
     * Each field keeps the last holder created for its type; a newly created holder of the same
     * type replaces the reference, and the field stays null until that type is first shown.
     */
    private HolderOfActive holderOfActive;
    private HolderOfCal holderOfCal;
    private HolderOfDistance holderOfDistance;
    private HolderOfHeart holderOfHeart;
    private HolderOfRest holderOfRest;
    private HolderOfTMP holderOfTMP;

    public HealthAdapter(List<HealthHolderItem> datas) {
        super(datas);
    }

    @Override
    public BaseHolder<HealthHolderItem> getHolder(View view, int viewType) {
        // viewType comes from getItemViewType, so it is the int code of the item's HealthEnum.
        if (viewType == HealthEnum.TYPE_ACTIVE.getType()) {
            holderOfActive = new HolderOfActive(view);
            return holderOfActive;
        } else if (viewType == HealthEnum.TYPE_CAL.getType()) {
            holderOfCal = new HolderOfCal(view);
            return holderOfCal;
        } else if (viewType == HealthEnum.TYPE_DISTANCE.getType()) {
            holderOfDistance = new HolderOfDistance(view);
            return holderOfDistance;
        } else if (viewType == HealthEnum.TYPE_HEART.getType()) {
            holderOfHeart = new HolderOfHeart(view);
            return holderOfHeart;
        } else if (viewType == HealthEnum.TYPE_TMP.getType()) {
            holderOfTMP = new HolderOfTMP(view);
            return holderOfTMP;
        } else if (viewType == HealthEnum.TYPE_REST.getType()) {
            holderOfRest = new HolderOfRest(view);
            return holderOfRest;
        }

        // Any code that no branch matches falls back to the temperature holder.
        holderOfTMP = new HolderOfTMP(view);
        return holderOfTMP;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every type uses the same layout; the holder classes differ only in how they fill it.
        return R.layout.item_health_common;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item of TYPE_HEART yields view type 3, which getHolder maps to
        // HolderOfHeart.
        HealthHolderItem item = getItem(position);
        return item.getType().getType();
    }

    /**
     * Refreshes one card only. There is no branch for TYPE_REST, so the rest card is refreshed
     * only by the no-argument notifyData.
     */
    public void notifyData(HealthEnum type) {
        if (type == HealthEnum.TYPE_ACTIVE) {
            if (holderOfActive != null) {
                holderOfActive.refresh();
            }
        } else if (type == HealthEnum.TYPE_CAL) {
            if (holderOfCal != null) {
                holderOfCal.refresh();
            }
        } else if (type == HealthEnum.TYPE_DISTANCE) {
            if (holderOfDistance != null) {
                holderOfDistance.refresh();
            }
        }else if (type == HealthEnum.TYPE_HEART) {
            if (holderOfHeart != null) {
                holderOfHeart.refresh();
            }
        }else if (type == HealthEnum.TYPE_TMP) {
            if (holderOfTMP != null) {
                holderOfTMP.refresh();
            }
        }
    }

    /**
     * @apiNote 刷新数据
     */
    public void notifyData() {
        // Refreshes every holder created so far; the null checks skip types the list has not shown
        // yet.
        if (holderOfActive != null) {
            holderOfActive.refresh();
        }

        if (holderOfCal != null) {
            holderOfCal.refresh();
        }

        if (holderOfDistance != null) {
            holderOfDistance.refresh();
        }

        if (holderOfHeart != null) {
            holderOfHeart.refresh();
        }

        if (holderOfTMP != null) {
            holderOfTMP.refresh();
        }

        if (holderOfRest != null) {
            holderOfRest.refresh();
        }
    }

}
