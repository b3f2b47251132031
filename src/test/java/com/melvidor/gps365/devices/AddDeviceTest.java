/*
 * Drives the add-device form down three paths: an IMEI typed in and bound to the logged-in user,
 * an IMEI read from a QR code by the capture screen, and the form's own checks, which stop a
 * request before it is sent. Each test logs in through DevicesTestBase, starts the form, fills
 * fields with type and presses buttons with click. It then reads the request log, the latest toast
 * and the fake server's stored device. The scan test builds the form with its own controller so it
 * can pause the form while the capture screen runs and resume it afterwards, which is when the
 * scanned value in the static AddDeviceActivity.QR reaches the field. frame builds the synthetic
 * camera frame that the capture screen decodes.
 */
package com.melvidor.gps365.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.fenletro.app.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melvidor.gps365.R;
import com.melvidor.gps365.startact.MipcaActivityCapture;
import com.melvidor.gps365.startact.WelcomeActivity;
import com.melvidor.gps365.titleact.AddDeviceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Binding a device to the account by a typed or a scanned IMEI, and the form's checks. */
public class AddDeviceTest extends DevicesTestBase {

    @Test
    public void bindTypedImei() throws Exception {
        // Logging in as demo1 gives the form the login name that the next assertion reads back.
        loggedIn("demo1", "123456", KID);
        AddDeviceActivity add = start(AddDeviceActivity.class);
        assertEquals("demo1", shown(add, R.id.tViewLoginId));
        type(add, R.id.tViewIMEI, FLEET1);
        type(add, R.id.tViewPwd, "123456");
        click(add, R.id.btnConfirm);
        // The bind request carries the login, the new IMEI and its password as typed, and the
        // store check further down confirms its effect.
        assertTrue(requested("/api_cdac_username.php?login=demo1&newimei=" + FLEET1 + "&newpwd=123456"));
        assertEquals(text(R.string.set_success), toast());
        assertEquals("demo1", server.store().device(FLEET1).get("login").getAsString());
        // After a successful bind the form opens the welcome screen.
        assertEquals(WelcomeActivity.class.getName(), next(add));
    }

    @Test
    public void scanImei() throws Exception {
        loggedIn("demo1", "123456", KID);
        // The capture screen opens the camera, so the permission is granted on the shadow
        // application first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Without a media info for a data source, ShadowMediaPlayer throws when a player is
        // prepared, so every source gets an empty one.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<AddDeviceActivity> form = Robolectric.buildActivity(AddDeviceActivity.class).setup();
        click(form.get(), R.id.qrCode);
        // The form starts the scanner for a result, and this intent is reused to build the capture
        // screen so it gets the same extras.
        Intent scan = shadowOf(form.get()).getNextStartedActivityForResult().intent;
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        // The form is paused while the scanner is in front, and the resume below runs the form's
        // refill.
        form.pause();

        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan).setup().get();
        // Robolectric never creates the preview surface, so surfaceCreated is called by hand to
        // open the camera and start the preview.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
        // CameraManager keeps its Camera in a private field, and reflection fetches it so the
        // shadow camera can be fed a frame.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        // A 640x480 frame holding FLEET2 as a QR code is delivered as if the preview had produced
        // it.
        shadowOf(camera).invokePreviewCallback(frame(FLEET2, 640, 480));
        // The capture screen finishes once it has decoded a code, and idleUntil reports whether
        // that happened.
        assertTrue(idleUntil(capture::isFinishing));
        // The decoded text is handed over through the static field QR.
        assertEquals(FLEET2, AddDeviceActivity.QR);

        // On resume the form copies QR into the IMEI field and fills the password field with
        // 123456, as the two assertions show.
        form.resume();
        assertEquals(FLEET2, shown(form.get(), R.id.tViewIMEI));
        assertEquals("123456", shown(form.get(), R.id.tViewPwd));
    }

    @Test
    public void formChecks() throws Exception {
        // Logged in with an IMEI as the user name, the test fills the new login name and both
        // password fields as well as the IMEI.
        loggedIn(FLEET1, "123456", FLEET1);
        AddDeviceActivity add = start(AddDeviceActivity.class);
        type(add, R.id.tViewLoginId, "family1");
        type(add, R.id.tViewLoginPWId, "secret1");
        type(add, R.id.tViewLoginCPWId, "secret2");
        type(add, R.id.tViewIMEI, FLEET2);
        type(add, R.id.tViewPwd, "123456");
        click(add, R.id.btnConfirm);
        // secret1 against secret2: passwords that do not match are refused first.
        assertEquals(text(R.string.pls_reinput_pwd), toast());

        type(add, R.id.tViewLoginCPWId, "secret1");
        // With the passwords matching, a three-character name fails the name check, while family1
        // passes.
        type(add, R.id.tViewLoginId, "fam");
        click(add, R.id.btnConfirm);
        assertEquals(text(R.string.add_name_error), toast());

        type(add, R.id.tViewLoginId, "family1");
        // A 14-digit value, one digit short of the fixtures' 15, is refused by the IMEI check.
        type(add, R.id.tViewIMEI, "35800000000004");
        click(add, R.id.btnConfirm);
        assertEquals(text(R.string.add_imei_error), toast());
        // None of the three refusals reached the server, since no api_cdac request was logged.
        assertFalse(requested("api_cdac"));
    }

    /** A camera preview frame (YUV 4:2:0, grey) showing the QR code of the text in its middle. */
    static byte[] frame(String text, int width, int height) throws Exception {
        // The matrix is 300x300 pixels, so it fits inside the 640x480 frame with a margin.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // YUV 4:2:0 size: width*height luma bytes followed by half as many chroma bytes, so
        // 640x480 gives 307200 + 153600 = 460800.
        byte[] yuv = new byte[width * height * 3 / 2];
        // 128 is the neutral chroma value, so the colour part stays grey; the luma part is
        // overwritten below.
        Arrays.fill(yuv, (byte) 128);
        // Centres the code: (640-300)/2 = 170 from the left and (480-300)/2 = 90 from the top.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels outside the code's square count as light, which gives the code a white
                // quiet zone.
                boolean dark = x >= left && y >= top && x < left + code.getWidth() && y < top + code.getHeight()
                        && code.get(x - left, y - top);
                // Only the luma plane (the first width*height bytes) is written: 0 for a dark
                // module and 255 otherwise.
                yuv[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return yuv;
    }
}
