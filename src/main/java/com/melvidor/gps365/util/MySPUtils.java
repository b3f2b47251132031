package com.melvidor.gps365.util;

import com.blankj.utilcode.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Remembers on which day each server notice was last confirmed, so a notice is offered at most
 * once a day.
 */
public class MySPUtils {

    private static final String NOTICE_KEY = "notice_";

    public static boolean isShownOfNotice(String id) {
        return today().equals(SPUtils.getInstance().getString(NOTICE_KEY + id));
    }

    public static void updateNoticeQueryStatus(String id) {
        SPUtils.getInstance().put(NOTICE_KEY + id, today());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }
}
