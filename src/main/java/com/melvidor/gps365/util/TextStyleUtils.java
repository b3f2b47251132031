package com.melvidor.gps365.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Shows a text in a TextView with the first occurrence of each given part set in its own size (dp)
 * and color; parts not found in the text are skipped.
 */
public class TextStyleUtils {

    public static void styleText(TextView textView, int size, int color, String text, String part) {
        styleText(textView, size, color, text, part, Typeface.NORMAL);
    }

    /**
     * style is a Typeface style such as Typeface.BOLD.
     */
    public static void styleText(TextView textView, int size, int color, String text, String part, int style) {
        SpannableString spannable = new SpannableString(text);
        setSpan(spannable, text.indexOf(part), part, size, color, style);
        textView.setText(spannable);
    }

    /**
     * Styles two parts; the second is searched after the end of the first, so "2 h 2 min" styles
     * both numbers.
     */
    public static void styleTexts(TextView textView, int size, int color, String text, String part1, String part2) {
        SpannableString spannable = new SpannableString(text);
        int start1 = text.indexOf(part1);
        setSpan(spannable, start1, part1, size, color, Typeface.NORMAL);
        int from = start1 < 0 ? 0 : start1 + part1.length();
        setSpan(spannable, text.indexOf(part2, from), part2, size, color, Typeface.NORMAL);
        textView.setText(spannable);
    }

    private static void setSpan(SpannableString spannable, int start, String part, int size, int color, int style) {
        if (start < 0 || part.isEmpty()) {
            return;
        }
        int end = start + part.length();
        spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (style != Typeface.NORMAL) {
            spannable.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
