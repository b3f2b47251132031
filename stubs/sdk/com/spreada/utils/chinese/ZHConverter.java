/* Stand-in for ZHConverter (traditional/simplified Chinese): hands the text on to ICU4J's Simplified-Traditional transliteration. */
package com.spreada.utils.chinese;

import com.ibm.icu.text.Transliterator;

public class ZHConverter {

    private static final ZHConverter[] INSTANCES = new ZHConverter[2];

    private final Transliterator transliterator;

    private ZHConverter(int converterType) {
        // Unlike the real library, which converts with its own bundled character tables, results
        // here follow ICU's transliteration rules and may differ.
        transliterator = Transliterator.getInstance(converterType == 0 ? "Simplified-Traditional" : "Traditional-Simplified");
    }

    /** 0 asks for traditional, 1 for simplified text. */
    public static synchronized ZHConverter getInstance(int converterType) {
        if (INSTANCES[converterType] == null) {
            INSTANCES[converterType] = new ZHConverter(converterType);
        }
        return INSTANCES[converterType];
    }

    public static String convert(String text, int converterType) {
        return getInstance(converterType).convert(text);
    }

    public synchronized String convert(String text) {
        return transliterator.transliterate(text);
    }
}
