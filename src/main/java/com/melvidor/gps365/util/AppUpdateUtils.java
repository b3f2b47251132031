/*
 * Decides whether a reported version is newer than the running one and prompts the user to fetch
 * an update in a browser. Both dialog methods first check isShowUpdateDialog, then show a dialog
 * that cannot be dismissed without confirming. Confirming picks a download site based on which
 * address Config.SERVER_URL contains and calls startBrowser. startBrowser opens that site and
 * finishes the activity, or shows a toast when no app can open it.
 */
package com.melvidor.gps365.util;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvidor.gps365.R;

public class AppUpdateUtils {
    /**
     * True when version (such as "1.0.7" or "2.0") is newer than the app's own Config.VER: the
     * numbers are compared one by one, each padded to five digits.
     */
    public static boolean isNewer(String version) {
        // Worked through: "2.0" becomes "00002.00000", which sorts above "00001.00000.00007", so
        // it is newer. Equal strings give false. "1.0.0" counts as newer than "1.0" because a
        // longer string with the same prefix sorts higher.
        return version.replaceAll("\\d+", "0000$0").replaceAll("0*(\\d{5})", "$1")
                .compareTo(Config.VER.replaceAll("\\d+", "0000$0").replaceAll("0*(\\d{5})", "$1")) > 0;
    }

    public static void showAppUpdate1Dialog(final AppCompatActivity activity) {
        if (!isShowUpdateDialog(activity)) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false)
                .setMessage(UIUtils.getString(R.string.req_apk_update))
                .setTitle(UIUtils.getString(R.string.new_update) + " V" + Config.NVER)
                .setPositiveButton(UIUtils.getString(R.string.confirm), (dialog1, which) -> {
                    try {
                        // If SERVER_URL contains the first address, server-one is chosen;
                        // otherwise, if it contains the second, server-two; otherwise
                        // server-three.
                        startBrowser(activity, Config.SERVER_URL.indexOf("203.0.113.10") > -1 ?
                                "http://www.server-one.example/" : Config.SERVER_URL.indexOf("203.0.113.20") > -1 ?
                                "http://www.server-two.example/" : "http://www.server-three.example/");
                    } catch (Exception e) {
                        startBrowser(activity, Config.SERVER_URL.indexOf("203.0.113.10") > -1 ?
                                "http://www.server-one.example/" : Config.SERVER_URL.indexOf("203.0.113.20") > -1 ?
                                "http://www.server-two.example/" : "http://www.server-three.example/");
                    }
                }).create();
        // Together with setCancelable(false), this means neither the back button nor an outside
        // tap closes the prompt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showAppUpdate2Dialog(final AppCompatActivity activity) {
        if (!isShowUpdateDialog(activity)) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false)
                .setMessage(UIUtils.getString(R.string.req_apk_update))
                .setTitle(UIUtils.getString(R.string.new_update) + " V" + Config.NVER)
                .setPositiveButton(UIUtils.getString(R.string.confirm), (dialog1, which) -> {
                    try {
                        startBrowser(activity, Config.SERVER_URL.indexOf("203.0.113.10") > -1 ?
                                "http://www.server-one.example/" : Config.SERVER_URL.indexOf("203.0.113.20") > -1 ?
                                "http://www.server-two.example/" : "http://www.server-three.example/");
                    } catch (Exception e) {
                        startBrowser(activity, Config.SERVER_URL.indexOf("203.0.113.10") > -1 ?
                                "http://www.server-one.example/" : Config.SERVER_URL.indexOf("203.0.113.20") > -1 ?
                                "http://www.server-two.example/" : "http://www.server-three.example/");
                    }

                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 启动浏览器
     *
     * @param activity
     * @param url
     */
    private static void startBrowser(AppCompatActivity activity, String url) {
        Intent _http = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "api_" + Config.TOKENAPP + "_app.php"));
        // A null result means no app handles the view intent; starting the intent anyway would
        // throw ActivityNotFoundException.
        if (_http.resolveActivity(activity.getPackageManager()) != null) {
            ActivityUtils.startActivity(_http);
            ActivityUtils.finishActivity(activity);
        } else {
            ToastUtils.showShort(R.string.not_find_web_view);
        }
    }


    /**
     * 是否显示更新提示
     *
     * @return
     */
    private static boolean isShowUpdateDialog(AppCompatActivity activity) {
        // All three must hold: the activity is still alive, a browser is present, and the
        // isCanUpdate resource flag is true. The first false result stops evaluation.
        return ActivityUtils.isActivityAlive(activity) && isSupportBrowser(activity)
                && activity.getResources().getBoolean(R.bool.isCanUpdate);
    }

    /**
     * 判断设备系统是否拥有默认的浏览器
     *
     * @return
     */
    protected static boolean isSupportBrowser(AppCompatActivity activity) {
        // This starts as true, so an exception while probing counts as having a browser. The probe
        // always uses the server-one address, whatever SERVER_URL is.
        boolean supportBrowser = true;

        try {
            Intent _http = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.server-one.example/" + "api_" + Config.TOKENAPP + "_app.php"));
            if (_http.resolveActivity(activity.getPackageManager()) == null)
                supportBrowser = false;
        } catch (Exception ignored) {

        }
        return supportBrowser;
    }

}
