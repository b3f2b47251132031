package com.melvidor.gps365.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvidor.gps365.util.LogUtils;

/**
 * Registered by the application for the life of the process: notes each screen on and off.
 */
public class ScreenStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i("screen: " + intent.getAction());
    }
}
