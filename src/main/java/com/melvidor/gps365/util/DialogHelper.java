/*
 * Builds and adjusts the app's alert dialogs: a generic dialog with optional buttons, a confirm
 * dialog, and a prompt that sends the user to the system notification settings, plus a helper that
 * widens a dialog window. showNotificationDialog reuses showAlertDialog with a dismissing cancel
 * action and a confirm action that opens settings.
 */
package com.melvidor.gps365.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.melvidor.gps365.R;

public class DialogHelper {

    public static void correctDialog(AlertDialog alertDialog) {
        Window dialogWindow = alertDialog.getWindow();

        //Tip layout parameters
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Width becomes 95% of the screen width, truncated; on a 1080 px wide screen that is 1026
        // px. The overload below does the same for the AndroidX dialog.
        p.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    public static void correctDialog(androidx.appcompat.app.AlertDialog alertDialog) {
        Window dialogWindow = alertDialog.getWindow();

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    public static AlertDialog showAlertDialog(final Activity activity, String title, String message,
                                              DialogInterface.OnClickListener onCancelClickListener,
                                              DialogInterface.OnClickListener onConfirmClickListener

    ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // Each button is added only when its listener is non-null, so passing null for both gives
        // a dialog with title and message only.
        if (onCancelClickListener != null) {
            builder.setNegativeButton(R.string.cancel, onCancelClickListener);
        }

        if (onConfirmClickListener != null) {
            builder.setPositiveButton(R.string.confirm, onConfirmClickListener);

        }
        // show() both creates and displays the dialog, and the shown dialog is returned.
        return builder.show();
    }

    public static void showNotificationDialog(final Activity activity) {
        showAlertDialog(activity, StringUtils.getString(R.string.hint), activity.getString(R.string.pls_open_notification),
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    Intent intent;
                    // From Android 8.0 the app's own notification settings page is opened by
                    // action and package extra; older versions fall back to the app details
                    // settings page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", AppUtils.getAppPackageName());
                        // On API 33 and above the runtime notification permission is also
                        // requested before the settings page is started.
                        if (DeviceUtils.getSDKVersionCode() >= 33) {
                            PermissionUtils.permission("android.permission.POST_NOTIFICATIONS").request(); //请求通知权限
                        }
                    } else {
                        intent = IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName());
                    }
                    activity.startActivity(intent);
                });
    }

    public static void showConfirmDialog(Context context, String confirmMsg, DialogInterface.OnClickListener onConfirmClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.remind);
        builder.setMessage(confirmMsg);
        // The submit button is always shown; with a null listener it only dismisses the dialog.
        builder.setPositiveButton(R.string.submit, (dialog, which) -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick(dialog, which);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }
}
