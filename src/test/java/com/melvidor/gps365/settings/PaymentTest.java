/*
 * Drives the payment screens against the test server. A renewal loads the price, picks a method
 * and term, returns a photo through the album result and uploads it; the file must then appear
 * under the server's FTP root and in the staff's reply list in PAY mode. A device marked paid gets
 * a toast instead of a picker. The sample button opens an image screen, and the SIM top-up page
 * loads the device's iccid and hands wxpay links to another app. The tests share static Config
 * fields and the server store, and they reset what they change there.
 */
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
import android.widget.ListView;
import android.widget.TextView;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.ImageViewActivity;
import com.melvidor.gps365.activity.PayActivity;
import com.melvidor.gps365.activity.home.HomeActivity;
import com.melvidor.gps365.titleact.CustomDetailActivity;
import com.melvidor.gps365.titleact.PaymentActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.vip.ReplyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.stream.Stream;

/** Renewing a device with a receipt photo and the staff's list of receipts, and the SIM top-up page. */
public class PaymentTest extends SettingsTestBase {

    /** The user allowed the app to read photos and use the camera. */
    private static void allowPhotos() {
        // Granted on the application shadow before the screen starts, so the screen's permission
        // checks pass without a dialog.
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
        // The price text depends on the platform currency, so either ending is accepted, with the
        // shown text as the failure message.
        assertTrue(shown, shown.endsWith(text(R.string.CNY) + " 10") || shown.endsWith(text(R.string.US) + " 2"));

        // A method and a term must be chosen before btnPic becomes visible; the paid-device test
        // asserts it is hidden until then.
        click(pay, R.id.mark3);
        click(month);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btnPic).getVisibility());
        click(pay, R.id.btnPic);
        // The recorded request is kept because receiveResult needs it to route the result back to
        // this screen.
        Intent album = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());

        File photo = new File(pay.getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40×30 JPEG at quality 80, so the upload path gets a file it can
            // decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(pay).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload runs asynchronously, so the looper is polled until the success toast shows.
        assertTrue(idleUntil(() -> text(R.string.success_send).equals(toast())));
        assertTrue(pay.isFinishing());
        // Files.walk holds open directory handles, hence the try-with-resources. The uploaded name
        // must carry the prefix and the IMEI between hash signs.
        try (Stream<java.nio.file.Path> files = Files.walk(server.getFtpRoot().toPath())) {
            assertTrue(files.anyMatch(p -> p.getFileName().toString().startsWith("apaym@HS@")
                    && p.getFileName().toString().contains("#" + WATCH + "#")));
        }

        // The staff's list of receipts (replies in PAY mode) holds it; a tap opens it with its device and picture
        Config.VIP = "TEST";
        // These static switches put ReplyActivity in staff PAY mode and are cleared at the end of
        // the test so later tests do not see that mode.
        Config.REPLY = "PAY";
        ReplyActivity replies = start(ReplyActivity.class);
        ListView rows = replies.findViewById(R.id.listview);
        // Exactly one row: the receipt just uploaded.
        assertEquals(1, rows.getAdapter().getCount());
        tappable(rows).performItemClick(null, 0, 0);
        assertEquals(CustomDetailActivity.class.getName(), next(replies));
        // Started with a plain intent, its IMEI field still has to show WATCH.
        CustomDetailActivity receipt = start(CustomDetailActivity.class);
        assertEquals(WATCH, ((TextView) receipt.findViewById(R.id.tvIMEI)).getText().toString());
        assertTrue(idleUntil(() -> requested("/apaym@HS@")));
        Config.VIP = "";
        Config.REPLY = "";
    }

    /** Payment stays in force: an unpaid device may upload, a paid one is told so. */
    @Test
    public void paidDeviceAndMissingChoice() throws Exception {
        use(WATCH);
        allowPhotos();
        // Started before the store marks the device paid, so this screen sees it unpaid.
        PaymentActivity pay = start(PaymentActivity.class);
        // until a method and a term are chosen there is no upload button to tap
        assertFalse(pay.findViewById(R.id.btnPic).isShown());

        server.store().markPaid(WATCH, "2024-05-01 10:00:00");
        PaymentActivity paid = start(PaymentActivity.class);
        assertEquals(text(R.string.alert_type_73), toast());
        click(paid, R.id.mark3);
        click(paid, R.id.pay1);
        click(paid, R.id.btnPic);
        assertEquals(text(R.string.alert_type_73), toast());
        // null means no album picker was started after the refusal.
        assertEquals(null, shadowOf(paid).getNextStartedActivityForResult());
    }

    @Test
    public void receiptSample() throws Exception {
        use(WATCH);
        PaymentActivity pay = start(PaymentActivity.class);
        click(pay, R.id.tvsample);
        Intent sample = shadowOf(pay).getNextStartedActivity();
        // The extra carries the sample key; starting ImageViewActivity with this intent must then
        // request the sample picture.
        assertEquals("sample", sample.getStringExtra("bannerurl"));
        start(ImageViewActivity.class, sample);
        assertTrue(idleUntil(() -> requested("adv/pp.jpg")));
    }

    @Test
    public void simTopUpPage() throws Exception {
        // the map's check of an expired device with a card of the SIM host: the card is suspended
        server.store().device(CAR).addProperty("logo", "zhiwei");
        use(CAR);
        // Set again before HomeActivity starts, so its map tab runs the expiry and card check.
        Config.mapType = 4;
        HomeActivity home = start(HomeActivity.class);
        sent("smsApi.do?querycard&clientid=1&cardno=8986000000000000029&sign=");
        assertTrue(opened(home, PayActivity.class));
        // The logo is cleared so later tests that use CAR do not trigger the SIM check.
        server.store().device(CAR).addProperty("logo", "");

        use(WATCH);
        PayActivity page = start(PayActivity.class);
        WebView web = page.findViewById(R.id.mWebView);
        String iccid = server.store().device(WATCH).get("iccid").getAsString();
        // The page URL must end with the iccid held in the server store for WATCH.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("cardInfo=" + iccid));
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(iccid, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // true means the client handled the link itself by starting an ACTION_VIEW intent; a plain
        // http link returns false and stays in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wxpay/bizpayurl?pr=1"));
        Intent wechat = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://cmp.example/next"));
    }
}
