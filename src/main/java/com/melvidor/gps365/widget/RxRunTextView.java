/*
 * TextView that always reports itself focused, so marquee scrolling keeps running even when
 * another view holds focus.
 */
package com.melvidor.gps365.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class RxRunTextView extends androidx.appcompat.widget.AppCompatTextView {
    public RxRunTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public RxRunTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RxRunTextView(Context context) {
        super(context);
    }

    /**
     * Always true, whatever the real focus state; TextView checks focus before running its
     * marquee.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
