package com.melvidor.gps365.util;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.Utils;
import com.melvidor.gps365.AppLiveService;
import com.melvidor.gps365.KeepLiveWork;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the app process alive: the foreground AppLiveService runs, and KeepLiveWork is queued to
 * run every 15 minutes (the shortest period WorkManager allows) and calls init again.
 */
public class KeepLiveHelper {

    private static final String WORK_NAME = "KeepLiveWork";
    private static KeepLiveHelper instance;

    public static synchronized KeepLiveHelper getInstance() {
        if (instance == null) {
            instance = new KeepLiveHelper();
        }
        return instance;
    }

    /**
     * Safe to call repeatedly: a running service is not started again, and queued work is kept.
     */
    public void init() {
        if (!ServiceUtils.isServiceRunning(AppLiveService.class)) {
            ServiceUtils.startService(AppLiveService.class);
        }
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(KeepLiveWork.class, 15, TimeUnit.MINUTES)
                .build();
        WorkManager.getInstance(Utils.getApp())
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
