package com.melvidor.gps365.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads pictures (device icons, QR codes) and saves or merges bitmaps. As a view it is an
 * ImageView that can show a picture from a URL.
 */
public class ImageUtil extends ImageView {

    /**
     * Gets the downloaded picture, or null when the download failed.
     */
    public interface ImageCallback {
        void onCallbackOfImage(Bitmap bitmap);
    }

    /**
     * An ImageCallback under another method name.
     */
    public interface ImageCallBack extends ImageCallback {
        void setBitmap(Bitmap bitmap);

        @Override
        default void onCallbackOfImage(Bitmap bitmap) {
            setBitmap(bitmap);
        }
    }

    /**
     * An ImageCallback under another method name.
     */
    public interface LoadResultListener extends ImageCallback {
        void onResult(Bitmap result);

        @Override
        default void onCallbackOfImage(Bitmap bitmap) {
            onResult(bitmap);
        }
    }

    public ImageUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the picture at url once it has been downloaded; a failed download leaves the view as
     * it is.
     */
    public void setImageURL(final String url) {
        new Thread(() -> {
            final Bitmap bitmap = download(url, 1);
            if (bitmap != null) {
                post(() -> setImageBitmap(bitmap));
            }
        }).start();
    }

    /**
     * Downloads the device icon in the background and keeps it as chat/name.ads, the file the
     * map screens read a custom marker from. A failed download keeps the old file.
     */
    public static void getWebPicture(Context context, final String url, String name, final int sampleSize) {
        final String path = IOUtils.DataLoc(context, "chat") + "/" + name + ".ads";
        new Thread(() -> saveBitmap(download(url, sampleSize), path)).start();
    }

    /**
     * Downloads the picture in the background and hands it (null on failure) to the callback on
     * the main thread; saving it is left to the callback.
     */
    public static void getWebPicture(Context context, final String url, String name, final int sampleSize,
                                     final ImageCallback callback) {
        new Thread(() -> {
            final Bitmap bitmap = download(url, sampleSize);
            ThreadUtils.runOnUiThread(() -> callback.onCallbackOfImage(bitmap));
        }).start();
    }

    /**
     * Downloads the picture and waits for it, so it can be called on the main thread (the
     * download itself runs on another thread). Null when it failed or took longer than
     * Config.RTIMEOUT.
     */
    public static Bitmap getWebPictureMainThread(Context context, final String url, String name, final int sampleSize) {
        final Bitmap[] result = new Bitmap[1];
        Thread thread = new Thread(() -> result[0] = download(url, sampleSize));
        thread.start();
        try {
            thread.join(Config.RTIMEOUT);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    /**
     * Writes the bitmap as PNG to path; a null bitmap writes nothing.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG);
    }

    /**
     * The background (the marker) with the foreground (the round photo) drawn on it, scaled to
     * three quarters of the background's width and centred at the top, where the marker's head
     * is.
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
        int width = background.getWidth();
        Bitmap result = Bitmap.createBitmap(width, background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        int size = width * 3 / 4;
        int left = (width - size) / 2;
        canvas.drawBitmap(foreground, null, new Rect(left, left, left + size, left + size), null);
        return result;
    }

    /**
     * The picture at url, decoded with the given inSampleSize (1 is full size), or null when the
     * server does not answer 200 or the body is no picture.
     */
    private static Bitmap download(String url, int sampleSize) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(Config.RTIMEOUT);
            connection.setReadTimeout(Config.RTIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
