package com.melvidor.gps365.activity.health.pop;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.adapter.HealthHomeAdapter;
import com.melvidor.gps365.activity.health.adapter.HealthItem;
import com.melvidor.gps365.base.adapter.DefaultAdapter;
import com.melvidor.gps365.databinding.PopupArrowBinding;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The health settings menu shown below the anchor, with an arrow pointing at the anchor. Items:
 * step target, health data, timed measuring.
 */
public class PopupArrow extends BasePopupWindow {

    private final PopupArrowBinding binding;
    private final HealthHomeAdapter mAdapter;

    public PopupArrow(Context context) {
        super(context);
        binding = PopupArrowBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        List<HealthItem> items = new ArrayList<>();
        items.add(new HealthItem(R.string.item_step_target_set));
        items.add(new HealthItem(R.string.item_health_data_set));
        items.add(new HealthItem(R.string.item_timer_measure_set));
        mAdapter = new HealthHomeAdapter(items);
        binding.list.setLayoutManager(new LinearLayoutManager(context));
        binding.list.setAdapter(mAdapter);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
    }

    /**
     * Called with the tapped item; the listener dismisses the popup itself.
     */
    public void setListener(DefaultAdapter.OnRecyclerViewItemClickListener<HealthItem> listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    /**
     * Moves the arrow over the anchor's centre; when the popup had to open above the anchor, the
     * arrow goes to the bottom edge and points down.
     */
    @Override
    public void onPopupLayout(@NonNull Rect popupRect, @NonNull Rect anchorRect) {
        boolean above = popupRect.bottom <= anchorRect.top;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.ivArrow.getLayoutParams();
        lp.gravity = (above ? Gravity.BOTTOM : Gravity.TOP) | Gravity.START;
        lp.leftMargin = anchorRect.centerX() - popupRect.left - binding.ivArrow.getWidth() / 2;
        binding.ivArrow.setLayoutParams(lp);
        binding.ivArrow.setRotation(above ? 180 : 0);
    }
}
