/*
 * Covers the device management screens for the user demo1: removing a device from the account, the
 * detail screen with copy to clipboard and rename, and CustomNameActivity for choosing a marker, a
 * photo marker and a name. Each action goes through the base's click, which waits for requests and
 * replies, and is then checked on the request log, the latest toast and the fake server's store.
 * The photo path feeds the album-pick and crop results by hand with callOnActivityResult, then
 * waits for the upload to land in the fake server's FTP root.
 */
package com.melvidor.gps365.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Process;
import android.widget.ListView;
import android.widget.TextView;

import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.titleact.CustomNameActivity;
import com.melvidor.gps365.titleact.DelDeviceActivity;
import com.melvidor.gps365.titleact.DeviceDetail;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Removing devices, device details and rename, marker, photo and name. */
public class DeviceManageTest extends DevicesTestBase {

    @Test
    public void removeDevice() throws Exception {
        loggedIn("demo1", "123456", KID);
        DelDeviceActivity remove = start(DelDeviceActivity.class);
        ListView rows = remove.findViewById(R.id.listView);
        // One row is offered, and removing row 0 sends CAR.
        assertEquals(1, rows.getAdapter().getCount());
        tappable(rows).performItemClick(null, 0, 0);
        click(remove, R.id.tvDEL);
        assertTrue(requested("/api_ddevices.php?login=demo1&imei=" + CAR + "&tm="));
        assertEquals(text(R.string.del_success), toast());
        // After removal the store gives CAR's own IMEI as its login.
        assertEquals(CAR, server.store().device(CAR).get("login").getAsString());
    }

    @Test
    public void detailsAndRename() throws Exception {
        loggedIn("demo1", "123456", KID);
        DeviceDetail detail = start(DeviceDetail.class);
        assertEquals("8986000000000000011", shown(detail, R.id.tvccid));
        assertEquals("2099-12-31", shown(detail, R.id.tvEndTime));
        // Tapping the CCID, and then the IMEI, copies each to the clipboard.
        click(detail, R.id.tvccid);
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("8986000000000000011", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(detail, R.id.tvIMEI);
        assertEquals(KID, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The mark lets the refresh after the rename be looked for among later requests only.
        int mark = server.requests().size();
        click(detail, R.id.tvName);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.tvName)).setText("Kiddo");
        click(dialog.findViewById(R.id.btnSubmit));
        // The rename request also carries the marker parameter m, here with 1.
        assertTrue(requested("/api_ac.php?imei=" + KID + "&n=Kiddo&m=1&tm="));
        assertEquals(text(R.string.set_success), toast());
        assertEquals("Kiddo", server.store().device(KID).get("name").getAsString());
        // After the save the device info is read again, and the detail screen starts itself anew.
        assertTrue(requestedSince(mark, "/api_ilist.php?imei=" + KID + "&pw=123456"));
        assertEquals(DeviceDetail.class.getName(), next(detail));
    }

    @Test
    public void markerPhotoAndName() throws Exception {
        loggedIn("demo1", "123456", KID);
        Config.CUMODE = 0;
        CustomNameActivity custom = start(CustomNameActivity.class);
        // rb4 picks marker 4, which is sent as m=4 and stored as the marker.
        click(custom, R.id.rb4);
        type(custom, R.id.tvName, "Walker");
        click(custom, R.id.btnSubmit);
        assertTrue(requested("/api_ac.php?imei=" + KID + "&n=Walker&m=4&tm="));
        assertEquals(text(R.string.set_success), toast());
        assertEquals(4, server.store().device(KID).get("marker").getAsInt());
        // A save closes the screen.
        assertTrue(custom.isFinishing());

        // an own photo: picked from the album, cropped and kept as the device's marker
        ShadowEnvironment.addExternalDir("sdcard");
        // The manage-external-storage op is allowed for this app's uid and package.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), custom.getPackageName(), AppOpsManager.MODE_ALLOWED);
        custom = start(CustomNameActivity.class);
        click(custom, R.id.rb11);
        // rb11 opens the album picker for a result.
        Intent pick = shadowOf(custom).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.fromFile(new File(custom.getCacheDir(), "photo.jpg"));
        // Request code 1 returns the picked photo, whose URI is then passed on in a crop request.
        shadowOf(custom).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(custom).getNextStartedActivityForResult().intent;
        assertEquals(photo, crop.getData());
        Bitmap cropped = Bitmap.createBitmap(110, 110, Bitmap.Config.ARGB_8888);
        // Request code 13 returns the cropped bitmap under "data", after which the icon becomes 11
        // and a file named after the IMEI with ".ads" is saved.
        shadowOf(custom).callOnActivityResult(13, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertEquals(11, MelviDorApplication.currentIcon);
        assertTrue(new File(IOUtils.DataLoc(custom, "chat") + "/" + KID + ".ads").exists());
        // and sent to the icon host, from where the maps read it back as /icon/<imei>.png
        assertTrue(idleUntil(() -> new File(server.getFtpRoot(), "icon/" + KID + ".png").isFile()));
        assertTrue(requested("/upicon.php"));
    }
}
