package com.melvidor.gps365.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.ImageViewActivity;
import com.melvidor.gps365.activity.PayActivity;
import com.melvidor.gps365.titleact.PaymentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.stream.Stream;

/** Renewing a device with a receipt photo, and the SIM top-up page (J44, J45). */
public class PaymentTest extends SettingsTestBase {

    /** The user allowed the app to read photos and use the camera. */
    private static void allowPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void renewWithReceiptUpload() throws Exception {
        use(WATCH);
        allowPhotos();
        PaymentActivity pay = start(PaymentActivity.class);
        sent("api_getpay.php?pw=PASSWORD&imei=%27" + WATCH);
        TextView month = pay.findViewById(R.id.pay1);
        String shown = month.getText().toString();
        assertTrue(shown, shown.endsWith(text(R.string.CNY) + " 10") || shown.endsWith(text(R.string.US) + " 2"));

        click(pay, R.id.mark1);
        click(month);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btnPic).getVisibility());
        click(pay, R.id.btnPic);
        Intent album = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());

        File photo = new File(pay.getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(pay).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(idleUntil(() -> text(R.string.success_send).equals(toast())));
        assertTrue(pay.isFinishing());
        try (Stream<java.nio.file.Path> files = Files.walk(server.getFtpRoot().toPath())) {
            assertTrue(files.anyMatch(p -> p.getFileName().toString().startsWith("apaym@AL@")
                    && p.getFileName().toString().contains("#" + WATCH + "#")));
        }
    }

    /** Payment stays in force: an unpaid device may upload, a paid one is told so. */
    @Test
    public void paidDeviceAndMissingChoice() throws Exception {
        use(WATCH);
        allowPhotos();
        PaymentActivity pay = start(PaymentActivity.class);
        click(pay, R.id.btnPic);
        assertEquals(text(R.string.input_error), toast());

        server.store().markPaid(WATCH, "2024-05-01 10:00:00");
        PaymentActivity paid = start(PaymentActivity.class);
        assertEquals(text(R.string.alert_type_73), toast());
        click(paid, R.id.mark1);
        click(paid, R.id.pay1);
        click(paid, R.id.btnPic);
        assertEquals(text(R.string.alert_type_73), toast());
        assertEquals(null, shadowOf(paid).getNextStartedActivityForResult());
    }

    @Test
    public void receiptSample() throws Exception {
        use(WATCH);
        PaymentActivity pay = start(PaymentActivity.class);
        click(pay, R.id.tvsample);
        Intent sample = shadowOf(pay).getNextStartedActivity();
        assertEquals("sample", sample.getStringExtra("bannerurl"));
        start(ImageViewActivity.class, sample);
        assertTrue(idleUntil(() -> requested("adv/pp.jpg")));
    }

    @Test
    public void simTopUpPage() throws Exception {
        use(WATCH);
        PayActivity page = start(PayActivity.class);
        WebView web = page.findViewById(R.id.mWebView);
        String iccid = server.store().device(WATCH).get("iccid").getAsString();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("cardInfo=" + iccid));
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(iccid, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wxpay/bizpayurl?pr=1"));
        Intent wechat = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://cmp.example/next"));
    }
}
