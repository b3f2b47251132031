package com.melvidor.gps365.util;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.Map;

/**
 * Signs the query of the SIM card service (TabMapBaseFragment.ChkSim).
 */
public class SignUtil {

    /**
     * The key the SIM card service gives its clients.
     */
    private static final String SIGN_KEY = "YOUR_SIM_API_KEY";

    /**
     * Upper-case MD5 hex of "k1=v1&k2=v2&...&key=SIGN_KEY", the parameters in the map's order.
     */
    public static String createSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(SIGN_KEY);
        return EncryptUtils.encryptMD5ToString(sb.toString());
    }
}
