/*
 * Judges from the SIM card and the default locale whether the device is in the China region, and
 * checks the SIM operator code's prefix.
 */
package com.melvidor.gps365.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;

import java.util.Locale;

public class CountryAdjustHelper {
    /**
     * The locale rule overrides the SIM rule: with no SIM country and a zh language the result is
     * true; only a country code without CN together with a non-zh language gives false.
     */
    public static boolean isCN(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mcCountryCode = telephonyManager.getSimCountryIso();
        boolean result = !TextUtils.isEmpty(mcCountryCode) && mcCountryCode
                .toUpperCase(Locale.US).contains("CN");
        Locale locale = Locale.getDefault();
        if (locale != null) {
            String language = locale.getLanguage();
            if (!StringUtils.isTrimEmpty(language) && language.contains("zh")) {
                result = true;
            }
        }
        return result;
    }

    private static String getSimOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = null;
        try {
            // Any exception from the telephony call is swallowed and leaves null, which
            // isOperatorEmpty treats as no operator.
            simOperator = telephonyManager.getSimOperator();
        } catch (Exception exp) {
        }
        return simOperator;
    }

    private static boolean isOperatorEmpty(final String s) {
        if (s == null) {
            return true;
        }
        // Null, empty, or any text containing null in any letter case counts as empty.
        return s.equals("") || s.toLowerCase(Locale.US).contains("null");
    }

    /**
     * check SIM
     */
    public static boolean isChinaSimCard(Context context) {
        String simOperator = getSimOperator(context);
        if (!isOperatorEmpty(simOperator)) {
            return simOperator.startsWith("460");
        }
        return false;
    }
}
