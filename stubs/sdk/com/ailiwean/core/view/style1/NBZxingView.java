/* Stand-in for NBZxing's scan view: no camera preview (a device), an album entry that starts an image pick (request code 1,
   read back with Matisse.obtainPathResult), and parseFile really decodes a code from an image file with zxing core. */
package com.ailiwean.core.view.style1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ailiwean.core.Result;
import com.ailiwean.core.zxing.ScanTypeConfig;
import com.google.android.cameraview.AspectRatio;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public abstract class NBZxingView extends FrameLayout {

    private AspectRatio aspectRatio;

    /** Request code of the album pick, which the hosting activity reads in onActivityResult. */
    private static final int ALBUM = 1;

    public NBZxingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextView album = new TextView(context);
        album.setText("Album");
        album.setTextColor(Color.WHITE);
        album.setBackgroundColor(0xFF1E88E5);
        album.setPadding(32, 16, 32, 16);
        album.setOnClickListener(v -> ((Activity) getContext()).startActivityForResult(
                new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), ALBUM));
        addView(album, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** A code seen by the camera (no camera here) or found in an image file by parseFile. */
    protected abstract void resultBack(@NonNull Result content);

    /** The code decoded by parseFile, or null when the image holds none. */
    protected void resultBackFile(@Nullable com.ailiwean.core.zxing.core.Result content) {
    }

    protected ScanTypeConfig configScanType() {
        return ScanTypeConfig.HIGH_FREQUENCY;
    }

    /** True also tries the image with inverted brightness (light code on a dark ground). */
    protected boolean isSupportBlackEdgeQrScan() {
        return false;
    }

    protected AspectRatio provideAspectRatio() {
        return AspectRatio.of(4, 3);
    }

    /** Ties the camera to the activity's lifecycle; without a camera only the preview ratio is set. */
    public void synchLifeStart(AppCompatActivity activity) {
        setAspectRatio(provideAspectRatio());
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Decodes the image file on the calling thread and hands the outcome to resultBackFile; a code
     * found also goes to resultBack, as a code seen by the camera would.
     */
    public void parseFile(String filePath) {
        com.ailiwean.core.zxing.core.Result result = decodeFile(filePath);
        resultBackFile(result);
        if (result != null) {
            resultBack(new Result(result.getText()));
        }
    }

    private com.ailiwean.core.zxing.core.Result decodeFile(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        String text = decode(source);
        if (text == null && isSupportBlackEdgeQrScan()) {
            text = decode(source.invert());
        }
        return text == null ? null : new com.ailiwean.core.zxing.core.Result(text);
    }

    private static String decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
