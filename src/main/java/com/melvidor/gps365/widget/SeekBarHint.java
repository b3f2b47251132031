package com.melvidor.gps365.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The seek bar of the track playback, speed and fence radius layouts.
 */
public class SeekBarHint extends SeekBar {

    public SeekBarHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
