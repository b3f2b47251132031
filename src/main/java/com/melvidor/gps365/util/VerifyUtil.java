package com.melvidor.gps365.util;

import java.util.regex.Pattern;

public class VerifyUtil {

    /**
     * The characters the login refuses in a password (psw_err), as ChangePswActivity refuses them
     * in a new one. The password goes into the request URL as it is typed.
     */
    private static final Pattern SPECIAL = Pattern.compile("[`~*#&!$%^&()=|{}':;'\\[\\]<>/?~！#￥%……&*（）——|{}【】‘；：”“’。，、\\？ ]");

    /**
     * True when the password holds none of those characters.
     */
    public static boolean check(String word) {
        return !SPECIAL.matcher(word).find();
    }
}
