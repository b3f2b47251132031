/*
 * Runs the scan loop. The constructor starts a decode thread and asks CameraManager for one
 * preview frame, which arrives on that thread. decode tries zxing on the frame: on a miss it posts
 * back to the main thread to ask for the next frame, and on a hit it posts the result and a
 * thumbnail to the capture screen. running, which quitSynchronously clears, stops both the
 * re-request and the delivery. CameraManager.init must have run before construction, and no frame
 * comes until openDriver has opened the camera.
 */
package com.fenletro.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.fenletro.app.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melvidor.gps365.startact.MipcaActivityCapture;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Asks the camera for preview frames, decodes each on a background thread with zxing core and
 * hands the first code found to the capture screen.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;

    private final MipcaActivityCapture activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private volatile boolean running = true;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // The handler itself uses the main looper, so everything posted from decode runs on the UI
        // thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty format list adds no POSSIBLE_FORMATS hint, so the reader falls back to
        // its default formats.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        };
        activity.drawViewfinder();
        // Only one frame is asked for here; each later frame is requested after a miss, so at most
        // one frame is ever being decoded.
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
    }

    private void decode(byte[] data, int width, int height) {
        // The crop is the whole frame (0, 0, width, height) rather than the viewfinder square, so
        // a code anywhere in the preview can be found; false means the image is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // decodeWithState keeps state between calls; resetting in finally makes each frame
            // start fresh, whether it hit, missed or threw.
            reader.reset();
        }
        if (result == null) {
            // The next frame is requested on the main thread, and only if running is still true,
            // so a quit in the meantime ends the loop.
            post(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                    }
                }
            });
            return;
        }
        final Result found = result;
        // The thumbnail is built here on the decode thread, while source still wraps this frame's
        // data.
        final Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the main thread, because quitSynchronously may have run after
                // the post was queued.
                if (running) {
                    activity.handleDecode(found, barcode);
                }
            }
        });
    }

    /**
     * Called when scanning stops. running is cleared first so any Runnable already posted does
     * nothing, quit ends the decode looper, and the final removal drops main-thread posts that are
     * still queued.
     */
    public void quitSynchronously() {
        running = false;
        decodeThread.quit();
        try {
            // Waits at most 500 ms for a decode in progress; an interrupt only skips the rest of
            // the wait.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            // go on closing
        }
        removeCallbacksAndMessages(null);
    }
}
