/*
 * Debug screen whose click handlers each fire one HttpHelper request and log the reply, so server
 * endpoints can be tried by hand outside the normal app flow. Each handler takes a View, which is
 * the signature a layout onClick attribute calls. Replies arrive through RxJava Observers, and the
 * Disposable passed to onSubscribe is never kept, so no request is cancelled when the screen
 * closes. Most handlers only log onNext and onError under the tag inherited from BaseActivity;
 * queryNotice also opens a notice dialog with the reply.
 */
package com.melvidor.gps365.activity.debug;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.api.HealthCommonResponse;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.bean.HealthInfo;
import com.melvidor.gps365.bean.NoticeResponse;
import com.melvidor.gps365.bean.SafeRangeInfo;
import com.melvidor.gps365.model.SafeRangePointInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.widget.dialog.NoticeDialogFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DebugApiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_api);
    }


    /**
     * Sends the IMEI of the device held statically on the application object; no callback is
     * passed, so this screen never sees the result.
     */
    public void getHealth(View view) {
        HttpHelper.refreshHealth(MelviDorApplication.currentDevice.imei);
    }

    public void getHealthList(View view) {
        // Requests health records for a fixed time window with the fixed mode string "d"; a
        // successful list is logged as JSON.
        HttpHelper.getHealthList("2018-05-10 00:00:00 ", "2018-05-10 15:59:59 ", "d", new Observer<List<HealthInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<HealthInfo> value) {
                Log.i(tag, "getHealthList onNext: " + GsonUtils.toJson(value));
            }

            @Override
            public void onError(Throwable e) {
                Log.e(tag, "onError: " + e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void healthUpdate(View view) {
        // Asks the server to start a measurement; the common response is logged as JSON.
        HttpHelper.startMeasure(new Observer<HealthCommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HealthCommonResponse value) {
                Log.i(tag, "onNext: " + GsonUtils.toJson(value));
            }

            @Override
            public void onError(Throwable e) {
                Log.i(tag, "onError: " + e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void healthUpdateList(View view) {
        // The user name is read from stored preferences under the key "userName" and sent as the
        // request parameter.
        HttpHelper.healthUpdateList(preferenceUtil.getString("userName"), new Observer<HealthCommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HealthCommonResponse value) {
                Log.i(tag, "onNext: " + GsonUtils.toJson(value));
            }

            @Override
            public void onError(Throwable e) {
                Log.i(tag, "onError: " + e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void getSafeRange(View view) {
        // onNext ignores the returned list, so only a failure leaves a trace in the log.
        HttpHelper.getSafeRange(new Observer<List<SafeRangeInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<SafeRangeInfo> value) {

            }

            @Override
            public void onError(Throwable e) {
                Log.i(tag, "getSafeRange onError:" + e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void saveSafeRange(View view) {
        // Sends two fixed sample points, (0, 0) and (1, 1), with two fence names and type "b";
        // every callback is empty, so the outcome is not shown here.
        List<SafeRangePointInfo> list = new ArrayList<>();
        list.add(new SafeRangePointInfo(0, 0));
        list.add(new SafeRangePointInfo(1, 1));
        HttpHelper.saveIrregularSafeRange("b", new String[]{"学校1", "学校2"}, list, new Observer<HealthCommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HealthCommonResponse value) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        });
    }

    public void queryNotice(View view) {
        HttpHelper.queryNotice(new Observer<NoticeResponse>() {

            @Override
            public void onSubscribe(Disposable d) {
                Log.i(tag, "queryNotice onSubscribe");
            }

            @Override
            public void onNext(NoticeResponse response) {
                Log.i(tag, "queryNotice onNext: " + GsonUtils.toJson(response));
                // The dialog helper takes an AppCompatActivity, so the inherited mContext is cast
                // to one and the fetched response is passed straight through.
                NoticeDialogFragment.showNoticeDialog((AppCompatActivity) mContext, response);

            }

            @Override
            public void onError(Throwable e) {
                Log.e(tag, "queryNotice onError: " + e);

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
