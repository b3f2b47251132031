/*
 * Binds safe-range beans to RecyclerView rows, one SafeRangeInfoHolder per row showing the name,
 * the shape text and an on/off switch. Delete clicks and switch changes are not handled here: the
 * holder forwards each one, with the row's adapter position, to whichever DeleteCallback and
 * CheckedChangeListener the owner registered.
 */
package com.melvidor.gps365.activity.safeRang;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.StringUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.base.adapter.BaseHolder;
import com.melvidor.gps365.base.adapter.DefaultAdapter;
import com.melvidor.gps365.bean.SafeRangeListBean;

import java.util.List;

public class SafeListAdapter extends DefaultAdapter<SafeRangeListBean> {


    interface DeleteCallback {
        void onDelete(int adapterPosition);
    }

    interface CheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int adapterPosition);
    }

    public SafeListAdapter(List<SafeRangeListBean> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<SafeRangeListBean> getHolder(View v, int viewType) {
        return new SafeRangeInfoHolder(v);
    }


    /**
     * Replaces the backing list's contents in place but does not notify the adapter, so callers
     * must call notifyDataSetChanged afterwards, as the list screen does.
     */
    public void setDatas(List<SafeRangeListBean> data) {
        getInfos().clear();
        getInfos().addAll(data);
    }

    private DeleteCallback mDeleteCallback;

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        mDeleteCallback = deleteCallback;
    }

    private CheckedChangeListener mCheckedChangeListener;

    public void setCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        mCheckedChangeListener = checkedChangeListener;
    }


    class SafeRangeInfoHolder extends BaseHolder<SafeRangeListBean> {
        TextView tvName;
        androidx.appcompat.widget.SwitchCompat switchCompat;
        TextView tv_shape_name;
        ImageButton delete;

        public SafeRangeInfoHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            switchCompat = itemView.findViewById(R.id.switchButton);
            tv_shape_name = itemView.findViewById(R.id.tv_shape_name);
            delete = itemView.findViewById(R.id.delete);

            // Each holder attaches its listeners once and reads the adapter's callback fields only
            // when an event fires, so callbacks registered after rows exist still get events; a
            // null callback makes the event a no-op.
            delete.setOnClickListener(v -> {
                if (mDeleteCallback != null) {
                    mDeleteCallback.onDelete(getAdapterPosition());
                }
            });

            switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (mCheckedChangeListener != null) {
                    mCheckedChangeListener.onCheckedChanged(buttonView, isChecked, getAdapterPosition());
                }
            });
        }

        @Override
        public void setData(SafeRangeListBean data, int position) {
            tvName.setText(data.getSafeRangeName());
            tv_shape_name.setText(SafeRangeHelper.convertShapeCode2String(data.getShapeName()));
            // The switch is on for every status except "4" (case-insensitive). This setChecked
            // call also fires the change listener, which is why the list screen acts only when the
            // switch is pressed.
            switchCompat.setChecked(!StringUtils.equalsIgnoreCase("4", data.getStatus()));
        }

    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_safe_range;
    }
}
