/* Small replacement for Matisse (image picker): the scan view's album entry starts the system image pick, and obtainPathResult reads the picked file's path from that pick's result. */
package com.zhihu.matisse;

import android.content.Intent;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class Matisse {

    /** The path of the picked image (the result's data Uri, a file or a media content Uri); empty when none. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        File file = data == null || data.getData() == null ? null : UriUtils.uri2File(data.getData());
        if (file != null) paths.add(file.getPath());
        return paths;
    }
}
