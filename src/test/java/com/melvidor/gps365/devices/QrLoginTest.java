/*
 * Drives QR login end to end under Robolectric. The login screen's QR button opens the scanner for
 * a result, and the scanner's album entry is answered with a PNG made by qrImage. The decoded text
 * is kept in LoginActivity.QR, and the next login screen logs in with it and the default password.
 * A second test feeds a code that is not an IMEI straight into the scanner's result handler and
 * expects a failure toast and no result. Both tests start from newInstall() and use the base
 * class's start, click, toast and request helpers.
 */
package com.melvidor.gps365.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.fenletro.app.zxing.nbzxing.NBZxing1Activity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.startact.WelcomeActivity;
import com.melvidor.gps365.titleact.ChangePswActivity;
import com.melvidor.gps365.util.Config;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Logging in with a QR code picked as an image on the scan screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrLoginTest extends DevicesTestBase {

    @Test
    public void logInWithQrCodeImage() throws Exception {
        newInstall();
        MelviDorApplication.getSharedPreferenceUtil().putBoolean(Config.ISPrivacy, true);
        // Granted before the login screen starts, so the test can expect the QR button's tap to
        // start the scanner directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.qrCode);
        Intent scan = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(NBZxing1Activity.class.getName(), scan.getComponent().getClassName());

        // the scan view's album entry picks the image of the code
        NBZxing1Activity scanner = start(NBZxing1Activity.class, scan);
        ArrayList<View> album = new ArrayList<>();
        // findViewsWithText matches views whose text contains "Album", ignoring case; get(0)
        // throws if the scan view shows no such entry.
        scanner.findViewById(R.id.zxingview1).findViewsWithText(album, "Album", View.FIND_VIEWS_WITH_TEXT);
        click(album.get(0));
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is answered as the album would be, with a file URI to a picture of KID's QR
        // code; the scanner then decodes it, finishes, stores the text in LoginActivity.QR and
        // starts the welcome screen.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage(KID))));
        assertTrue(scanner.isFinishing());
        assertEquals(KID, LoginActivity.QR);
        assertEquals(WelcomeActivity.class.getName(), next(scanner));

        // the start screens route to the login screen, which logs in with the scanned IMEI and the
        // default password, so the user is sent on to change it
        LoginActivity again = start(LoginActivity.class);
        // 123456 is the default password the scanned IMEI is tried with, and the change-password
        // toast and screen follow from it.
        assertTrue(requested("/api_qlist.php?imei=" + KID + "&pw=123456&exp=1"));
        assertEquals(text(R.string.chg_pwd_hint), toast());
        assertEquals(ChangePswActivity.class.getName(), next(again));
        assertEquals(KID, MelviDorApplication.getSharedPreferenceUtil().getString("userName"));
    }

    @Test
    public void codeThatIsNoImei() throws Exception {
        newInstall();
        NBZxing1Activity scanner = start(NBZxing1Activity.class);
        // Request code 1 with an OK result reaches the scanner's result handler without going
        // through the album entry; a URL is a readable QR code, but not an IMEI.
        shadowOf(scanner).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage("http://example.com/x"))));
        assertEquals(text(R.string.scan_fail), toast());
        // No result intent means the login screen gets nothing back from this scan.
        assertEquals(null, shadowOf(scanner).getResultIntent());
    }

    /** A PNG file of the QR code of the text, as a photo from the album. */
    static File qrImage(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are row-major, so i % 240 is the column (x) and i / 240 the row (y), the
            // order BitMatrix.get takes; for example i = 241 reads x 1, y 1. Set modules become
            // opaque black and the rest opaque white.
            pixels[i] = code.get(i % 240, i / 240) ? 0xff000000 : 0xffffffff;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
        // Every call writes the same cache file, so a later call overwrites the earlier picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; the class's NATIVE graphics
            // mode gives the bitmap real pixels for the scanner to decode.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
