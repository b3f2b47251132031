/* Small replacement for Matisse (image picker): reads the picked paths from the result intent. */
package com.zhihu.matisse;

import android.content.Intent;

import java.util.List;

public final class Matisse {

    /**
     * The picker (or a test standing in for it) puts the picked file paths into the result intent
     * as a string array list extra under this key.
     */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }
}
