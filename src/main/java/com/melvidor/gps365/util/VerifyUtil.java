package com.melvidor.gps365.util;

import java.util.regex.Pattern;

public class VerifyUtil {

    /**
     * The characters ChangePswActivity refuses in a new password (spec_error). The password goes
     * into the request URL as it is typed, so none of them may appear in it.
     */
    private static final Pattern SPECIAL = Pattern.compile("[`~*#&!$%^&()=|{}':;'\\[\\]<>/?~！#￥%……&*（）——|{}【】‘；：”“’。，、\\？ ]");

    /**
     * True when the password holds none of those characters.
     */
    public static boolean check(String word) {
        return !SPECIAL.matcher(word).find();
    }
}
