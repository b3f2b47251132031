package com.melvidor.gps365.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The wait spinner shown while a request runs. One dialog per owner, shown again with a new
 * message on each call.
 */
public class MProgressDilog {

    private final Context mContext;
    private ProgressDialog mDialog;

    public MProgressDilog(Context context) {
        mContext = context;
    }

    /**
     * message may be null or blank for a spinner alone.
     */
    public void showProgressDilog(String message) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(message);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dissmissProgressDilog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
