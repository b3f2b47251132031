/*
 * Turns files or a bitmap into content uris, puts them in a send intent that grants the receiving
 * app read access, and starts that intent through the system chooser.
 */
package com.melvidor.gps365.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system share chooser for files or a picture. Uris come from utilcode's file provider.
 */
public class ShareUtils {

    public static void shareFile(List<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(UriUtils.file2Uri(file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The files may be of any mix of types, so the widest type is given.
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Without this grant the app picked in the chooser cannot open the content uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(intent);
    }

    /**
     * The picture is saved as a PNG in the app's external cache first, then shared from there.
     */
    public static void shareImage(Bitmap bitmap) {
        // The current milliseconds in the name give each share its own file, so a picture still
        // being read by an earlier share is not overwritten.
        File file = new File(PathUtils.getExternalAppCachePath(), "share_" + TimeUtils.getNowMills() + ".png");
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(intent);
    }

    private static void startChooser(Intent intent) {
        Intent chooser = Intent.createChooser(intent, null);
        // The chooser may be started from a context that is not an activity, which needs a new
        // task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(chooser);
    }
}
