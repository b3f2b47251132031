package com.melvidor.gps365.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Row holder of a DefaultAdapter. Its @BindView fields are bound in the constructor, so subclass
 * constructors can use them right after super(itemView).
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows data, the item at position.
     */
    public abstract void setData(T data, int position);
}
