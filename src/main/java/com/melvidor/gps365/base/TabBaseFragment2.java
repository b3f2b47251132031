/*
 * Base for tab fragments hosted by HomeActivity. onCreateView inflates the layout from
 * getLayoutId, binds it with ButterKnife, then calls initData and initListener in that order
 * before marking the view alive. A set of Activity-style methods forward to the host activity or
 * to mContext, so calls such as finish, getWindow or startService work unchanged inside a
 * fragment. mContext is the host activity, captured in onCreate and again in onCreateView.
 * Hidden-state changes reach subclasses through myHideChange, except the first one, which is
 * swallowed.
 */
package com.melvidor.gps365.base;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.activity.home.HomeActivity;
import com.melvidor.gps365.util.RegisterReceiverHelper;
import com.melvidor.gps365.util.SharedPreferenceUtil;
import com.melvidor.gps365.widget.MProgressDilog;

public abstract class TabBaseFragment2 extends Fragment {
    /**
     * Same string as Context.NOTIFICATION_SERVICE, so getSystemService(NOTIFICATION_SERVICE)
     * returns the notification manager.
     */
    public String NOTIFICATION_SERVICE = "notification";
    /**
     * Built from the runtime subclass name, so a subclass named X gets "X:-------".
     */
    protected String tag = TabBaseFragment2.this.getClass().getSimpleName()+":-------";
    public View mInflate;
    protected MProgressDilog mProgressDilog;
    protected Context mContext;
    public SharedPreferenceUtil preferenceUtil;


    private Unbinder bind;
    /**
     * True before onCreateView completes and again after onDestroyView.
     */
    private boolean isDestroyView = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        preferenceUtil = MelviDorApplication.getSharedPreferenceUtil();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflate = inflater.inflate(getLayoutId(), container, false);
        bind = ButterKnife.bind(this, mInflate);

        mContext = getActivity();
        // initData runs after binding, so bound fields are ready, and before initListener.
        initData(savedInstanceState);
        initListener();
        isDestroyView = false;
        return mInflate;
    }

    @Override
    public void onDestroyView() {
        isDestroyView = true;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Missing extras, a missing "actionid" key (parseInt of null) or non-numeric text all
            // throw and are swallowed, leaving actionId as it was; "12" sets it to 12.
            Bundle extras = getActivity().getIntent().getExtras();
            String actionid = extras.getString("actionid");
            MelviDorApplication.mInstance.actionId = Integer.parseInt(actionid);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // The binding is null when onCreateView never ran.
        if (bind != null)
            bind.unbind();
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener();

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_from_left);
    }

    public void startForResultActivityWithAnim(Intent intent, int code) {
        startActivityForResult(intent, code);
        getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_from_left);
    }

    /**
     * The Handler uses the looper of the thread that constructs the fragment. The callback passes
     * each message to onHandleMessage and returns false, so Handler.handleMessage still runs
     * afterwards.
     */
    protected Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            onHandleMessage(msg);
            return false;
        }
    });

    protected void onHandleMessage(Message msg) {
    }

    /**
     * 根据角度获取方向
     */
    public String getDirection(int angle) {
        // Maps a heading in degrees to one of eight 45-degree sectors whose edges are 22 + 46 =
        // 68, 22 + 91 = 113 and so on. Branches are tested in order, so a shared edge goes to the
        // earlier sector: 23 is N and 68 is NE. For example, 90 falls in 68–113 and gives
        // direction_E. Angles below 0 or above 360 match nothing and return "", and any exception
        // from the resource lookup is swallowed with the same result.
        String direction = "";
        try {
            if ((angle >= 337 && angle <= 360)
                    || (angle >= 0 && angle <= 23)
                    ) {
                direction = getResources().getString(R.string.direction_N);
            } else if (angle >= 23 && angle <= 22 + 46) {
                direction = getResources().getString(R.string.direction_NE);
            } else if (angle >= 22 + 46 && angle <= 22 + 91) {
                direction = getResources().getString(R.string.direction_E);
            } else if (angle >= 22 + 91 && angle <= 22 + 136) {
                direction = getResources().getString(R.string.direction_ES);
            } else if (angle >= 22 + 136 && angle <= 22 + 181) {
                direction = getResources().getString(R.string.direction_S);
            } else if (angle >= 22 + 181 && angle <= 22 + 226) {
                direction = getResources().getString(R.string.direction_SW);
            } else if (angle >= 22 + 226 && angle <= 22 + 271) {
                direction = getResources().getString(R.string.direction_W);
            } else if (angle >= 22 + 271 && angle <= 22 + 316) {
                direction = getResources().getString(R.string.direction_WN);
            }
        } catch (Exception e) {

        }

        return direction;
    }

    /**
     * Searches the inflated root, so it needs onCreateView to have run; before that mInflate is
     * null.
     */
    public <T extends View> T findViewById(int id) {
        return mInflate.findViewById(id);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        RegisterReceiverHelper.registerReceiver(mContext, receiver, intentFilter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Unregisters on the activity, while registration goes through mContext; both refer to the
        // host activity while attached.
        getActivity().unregisterReceiver(receiver);
    }

    public void finish() {
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * A detached fragment counts as finishing; isDestroyed below treats detachment the same way.
     */
    public boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }


    public boolean isDestroyed() {
        return getActivity() == null || getActivity().isDestroyed();
    }

    public void moveTaskToBack(boolean b) {
        getActivity().moveTaskToBack(b);
    }

    public Context getApplicationContext() {
        return mContext.getApplicationContext();
    }

    public SharedPreferences getSharedPreferences(String spName, int mode) {
        return mContext.getSharedPreferences(spName, mode);
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    public void runOnUiThread(Runnable action) {
        ViewUtils.runOnUiThread(action);
    }

    public Object getSystemService(String str) {
        return mContext.getSystemService(str);
    }

    public PackageManager getPackageManager() {
        return mContext.getPackageManager();
    }

    public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
        mContext.grantUriPermission(toPackage, uri, modeFlags);
    }

    public Window getWindow() {
        return getActivity().getWindow();
    }

    public Context getBaseContext() {
        return getActivity().getBaseContext();
    }

    public void sendBroadcast(Intent intent) {
        mContext.sendBroadcast(intent);
    }

    public void startService(Intent intent) {
        mContext.startService(intent);
    }

    public void stopService(Intent intent) {
        mContext.stopService(intent);
    }

    public Application getApplication() {
        return getActivity().getApplication();
    }

    public void setResult(int resultCode) {
        getActivity().setResult(resultCode);
    }

    public void showDialog(int numbtn) {
        getActivity().showDialog(numbtn);
    }

    public void onBackPressed() {
    }

    public Dialog onCreateDialog(int id) {
        return null;
    }

    public void onPrepareDialog(int id, Dialog dialog) {
    }

    public WindowManager getWindowManager() {
        return getActivity().getWindowManager();
    }

    /**
     * Casts the host to HomeActivity, so any other host throws ClassCastException; mapChange does
     * the same.
     */
    public int getCurIndex() {
        return ((HomeActivity) getActivity()).getCurIndex();
    }

    public void mapChange() {
        ((HomeActivity) getActivity()).mapChange();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first onHiddenChanged after creation only clears the flag; later calls reach
        // myHideChange.
        if (isFirstHideChange()) {
            enableFirstHideChange();
            return;
        }
        myHideChange(hidden);
    }

    public void myHideChange(boolean hidden) {

    }

    public abstract void tabChange(int position);

    public boolean isDestroyView() {
        return isDestroyView;
    }

    private boolean firstHideChange = true;

    protected void enableFirstHideChange() {
        this.firstHideChange = false;
    }

    public boolean isFirstHideChange() {
        return firstHideChange;
    }

    protected boolean isNullForView() {
        return isFinishing() || isDestroyed();
    }

    protected Fragment getCurFragment() {
        FragmentActivity activity = getActivity();
        // Returns null instead of casting when the host is missing or is not a HomeActivity.
        if (activity == null || !(activity instanceof HomeActivity)) {
            return null;
        }
        return ((HomeActivity) getActivity()).getCurFragment();
    }

    protected boolean isCurSelectFragment() {
        // Fragment.equals is identity, so this is true only when HomeActivity's current fragment
        // is this instance.
        return getCurFragment() != null && equals(getCurFragment());
    }

    protected boolean isLive() {
        // Requires both a live host, as judged by ActivityUtils, and this fragment being the
        // selected one.
        return ActivityUtils.isActivityAlive(getActivity()) && isCurSelectFragment();
    }
}
