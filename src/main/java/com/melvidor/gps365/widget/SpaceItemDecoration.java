/*
 * Converts the four dp margins to pixels once, when constructed, and returns those same pixel
 * offsets for every item, so first, last and middle items are spaced alike.
 */
package com.melvidor.gps365.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Leaves the given space (dp) around every item of a RecyclerView.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        // dp2px scales by the screen density; at density 2.0, for example, 8 dp becomes 16 px.
        this.left = ConvertUtils.dp2px(left);
        this.top = ConvertUtils.dp2px(top);
        this.right = ConvertUtils.dp2px(right);
        this.bottom = ConvertUtils.dp2px(bottom);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
