package com.melvidor.gps365.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class FileUtils {

    /**
     * A word (an IMEI, optionally followed by a day) as a file name: UTF-8 URL encoding, which
     * keeps letters, digits and "-_.", writes a space as '+' and every other character as %XX ('*' too).
     * The encoding goes character by character, so encodeWord(a) is a prefix of
     * encodeWord(a + b), and decodeWord(encodeWord(s)) equals s.
     */
    public static String encodeWord(String word) throws UnsupportedEncodingException {
        return URLEncoder.encode(word, "UTF-8").replace("*", "%2A");
    }

    public static String decodeWord(String word) throws UnsupportedEncodingException {
        return URLDecoder.decode(word, "UTF-8");
    }

    /**
     * Copies src over dest.
     */
    public static void copyfile(File src, File dest) {
        com.blankj.utilcode.util.FileUtils.copy(src, dest);
    }

    /**
     * Opens the document's URL in the phone's browser.
     */
    public static void openPDFInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Push is on while the "key" file exists in the app's files folder; switching push off
     * deletes that file.
     */
    public static boolean readpush(Context context) {
        return new File(IOUtils.DataLoc(context, "") + "/key").exists();
    }

    public static void writepush(Context context) {
        FileIOUtils.writeFileFromString(IOUtils.DataLoc(context, "") + "/key", "1");
    }
}
