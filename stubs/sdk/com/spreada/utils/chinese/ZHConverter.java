/* Stand-in for ZHConverter (traditional/simplified Chinese): returns the text unchanged, as a full character table would outgrow its two callers. */
package com.spreada.utils.chinese;

public class ZHConverter {

    private static final ZHConverter INSTANCE = new ZHConverter();

    /** 0 asks for traditional, 1 for simplified text; both give the text back here. */
    public static ZHConverter getInstance(int converterType) {
        return INSTANCE;
    }

    public static String convert(String text, int converterType) {
        return getInstance(converterType).convert(text);
    }

    public String convert(String text) {
        return text;
    }
}
