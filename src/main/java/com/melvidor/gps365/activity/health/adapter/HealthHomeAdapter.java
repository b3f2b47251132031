/*
 * List adapter that shows HealthItem rows, each built from the item_layout_health layout and shown
 * through an inner Holder. The holder sets the row text from the item's resource id and shows a
 * divider under every row except the last one.
 */
package com.melvidor.gps365.activity.health.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melvidor.gps365.R;
import com.melvidor.gps365.base.adapter.BaseHolder;
import com.melvidor.gps365.base.adapter.DefaultAdapter;

import java.util.List;

public class HealthHomeAdapter extends DefaultAdapter<HealthItem>{

    public HealthHomeAdapter(List<HealthItem> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<HealthItem> getHolder(View v, int viewType) {
        return new Holder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_layout_health;
    }


    public class Holder extends BaseHolder<HealthItem> {

        /**
         * Filled in by the view binding class when the holder is created.
         */
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.line)
        View line;

        public Holder(View itemView) {
            super(itemView);

        }

        @Override
        public void setData(HealthItem data, int position) {
            tvName.setText(data.getTextId());
            // Uses the outer adapter's item count, so only the last row hides its divider. If rows
            // are added later, rows that are already bound keep their old divider state until they
            // are bound again.
            line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }
    }

}
