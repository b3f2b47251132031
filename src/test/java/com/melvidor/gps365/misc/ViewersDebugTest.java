package com.melvidor.gps365.misc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.TileOverlayOptions;
import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.JsonParser;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.DebugActivity;
import com.melvidor.gps365.activity.ImageViewActivity;
import com.melvidor.gps365.activity.ViewPagerActivity;
import com.melvidor.gps365.activity.debug.DebugApiActivity;
import com.melvidor.gps365.activity.debug.DebugHomeActivity;
import com.melvidor.gps365.activity.debug.DebugNewAMapActivity;
import com.melvidor.gps365.titleact.WebPreviewActivity;
import com.melvidor.gps365.util.IOUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The image viewers and the web page; the debug screens. */
public class ViewersDebugTest extends MiscTestBase {

    @Test
    public void imageViewersAndWebPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageViewActivity ad = start(ImageViewActivity.class, new Intent(app, ImageViewActivity.class).putExtra("bannerurl", "adv"));
        assertEquals("3 " + text(R.string.Skip), ((TextView) ad.findViewById(R.id.tViewTime)).getText().toString());
        assertTrue(idleUntil(() -> requested("/adv/bg")));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ad.isFinishing());

        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            ImageUtils.save(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), new File(IOUtils.DataLoc(app, "chat"), name), Bitmap.CompressFormat.JPEG);
        }
        Intent pictures = new Intent(app, ViewPagerActivity.class)
                .putExtra("imagepath", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg"))).putExtra("position", 1);
        ViewPagerActivity pager = start(ViewPagerActivity.class, pictures);
        TextView label = pager.findViewById(R.id.tvPager);
        assertEquals("2/2", label.getText().toString());
        ((ViewPager) pager.findViewById(R.id.vp)).setCurrentItem(0);
        shadowOf(getMainLooper()).idle();
        assertEquals("1/2", label.getText().toString());

        String url = server.baseUrl() + "web/page.html";
        WebPreviewActivity web = start(WebPreviewActivity.class, new Intent(app, WebPreviewActivity.class).putExtra(WebPreviewActivity.INTENT_URL, url));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wView)).getLastLoadedUrl());
        click(web.findViewById(R.id.iViewClose));
        assertTrue(web.isFinishing());
    }

    @Test
    public void debugScreens() throws Exception {
        loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        DebugHomeActivity home = start(DebugHomeActivity.class);
        click(withText(home.getWindow().getDecorView(), "API"));
        Intent api = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugApiActivity.class.getName(), api.getComponent().getClassName());

        server.store().setNotice(JsonParser.parseString("{\"id\":8,\"starttime\":\"2024-01-01 00:00\","
                + "\"endtime\":\"2099-12-31 23:59\",\"type\":\"msg\",\"msg\":[{\"eng\":\"Maintenance tonight\"}]}").getAsJsonObject());
        ActivityController<DebugApiActivity> apis = Robolectric.buildActivity(DebugApiActivity.class, api).setup();
        View root = apis.get().getWindow().getDecorView();
        click(withText(root, "getHealth"));
        assertTrue(idleUntil(() -> requested("/api_health.php?imei=" + KID)));
        click(withText(root, "queryNotice"));
        assertTrue(idleUntil(() -> requested("/notice.php")));
        assertTrue(idleUntil(() -> apis.get().getSupportFragmentManager().findFragmentByTag("showNoticeDialog") != null));
        // turned while the notice shows, the screen shows it again
        apis.recreate();
        DialogFragment notice = (DialogFragment) apis.get().getSupportFragmentManager().findFragmentByTag("showNoticeDialog");
        assertEquals("Maintenance tonight", ((TextView) notice.getDialog().findViewById(R.id.tv_content)).getText().toString());

        DebugNewAMapActivity tiles = start(DebugNewAMapActivity.class);
        TileOverlayOptions layer = ((MapView) tiles.findViewById(R.id.map_view)).getMap().getTileOverlays().get(0);
        assertEquals(server.baseUrl() + "/maps/vt?lyrs=s,p&gl=CN&x=3&y=5&z=4", layer.getTileProvider().getTileUrl(3, 5, 4).toString());

        DebugActivity debug = start(DebugActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        click(debug.findViewById(R.id.img_right));
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }
}
