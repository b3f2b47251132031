/*
 * Drives the chat screen through Robolectric against the test server. Each test seeds messages or
 * alerts into server.store() for one watch and opens the screen with start(), which logs in, picks
 * the device, opens the home screen and taps the map's message button. It then taps, long-presses
 * or touches views and checks the rows shown, the requests logged and the store afterwards. One
 * server serves the whole class, so a test sees what earlier ones stored unless it clears the
 * list. Row helpers either build every adapter row fresh, for reading text, or take the laid-out
 * children, for tapping.
 */
package com.melvidor.gps365.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvidor.gps365.AppTestBase;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.ViewPagerActivity;
import com.melvidor.gps365.activity.home.HomeActivity;
import com.melvidor.gps365.menuact.ChatActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The chat screen against the stand-in server: messages and alerts, text and voice, remote
 * listening, delete, share and clear, and the rules they rest on.
 */
public class ChatActivityTest extends AppTestBase {
    /**
     * The watch every test uses unless it passes its own; the screen's requests and the store
     * lists are keyed by it.
     */
    private static final String IMEI = "358000000000011";
    /** A minute ago (UTC, as the server keeps times): today's messages. */
    private static final Date SENT = new Date(System.currentTimeMillis() - 60000);
    /**
     * The same instant as UTC text, the form the server stores, used as the update time of each
     * message add() creates.
     */
    private static final String TIME = utc("yyyy-MM-dd HH:mm:ss");
    /**
     * Sender, IMEI, send time and a trailing number joined by "#"; the tests write files of that
     * many bytes (1200 here, 800 and 900 for the photos) and check downloads by length.
     */
    private static final String VOICE = "Kid Watch#" + IMEI + "#" + utc("yyyyMMddHHmmss") + "#1200.amr";
    private static final String IMAGE = "Kid Watch#" + IMEI + "#" + utc("yyyyMMddHHmmss") + "#800.jpg";

    /**
     * Set by start() and torn down by leave(); a test that opens the screen again replaces both.
     */
    private ActivityController<ChatActivity> controller;
    private ActivityController<HomeActivity> home;
    /**
     * Every component started() has drained so far, kept because the shadow hands out each started
     * intent only once.
     */
    private final List<String> startedNames = new ArrayList<>();

    @Before
    public void players() {
        // Every source gets a 2000 ms length and no preparation delay; the shadow player refuses a
        // data source it has no media info for, so playing a chat voice file needs this.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void leave() {
        // Runs only once start() has opened a screen; home was already paused and stopped there,
        // so it is only destroyed. Tests also call this midway before opening the chat again.
        if (controller != null) {
            controller.pause().stop().destroy();
            home.destroy();
        }
    }

    @Test
    public void readsMessagesAndAlerts() {
        add(server.store().chat(IMEI), "Kid Watch", "Dinner at six");
        ChatActivity a = start();
        assertTrue(idleUntil(() -> texts(a).contains("Dinner at six")));
        assertTrue(requested("api_cwt.php?chat=1&imei=" + IMEI + "&sd="));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The expected count keeps only stored messages whose transformed update time starts with
        // today's date, so older entries are left out; e.g. three stored messages, one from a past
        // day, give "(2)". The alert label below counts every stored alert instead.
        long shown = server.store().chat(IMEI).stream()
                .filter(m -> DateUtil.transform(m.get("updatetime").getAsString()).startsWith(today)).count();
        assertEquals(a.getString(R.string.ic_menu_talk) + " (" + shown + ")", text(a, R.id.tvTalk));

        tap(a.findViewById(R.id.tvAlert));
        assertTrue(idleUntil(() -> texts(a).contains(a.getString(R.string.alert_type_3))));
        assertTrue(requested("api_cwt.php?chat=2&imei=" + IMEI));
        assertTrue(texts(a).contains(a.getString(R.string.alert_type_1)));
        assertTrue(texts(a).contains("[" + IMEI + "]"));
        assertEquals(a.getString(R.string.alert_msg) + " (" + server.store().alerts(IMEI).size() + ")", text(a, R.id.tvAlert));
    }

    @Test
    public void sendsText() {
        ChatActivity a = start();
        EditText input = a.findViewById(R.id.eTextInput);
        input.setText("On my way");
        tap(a.findViewById(R.id.btnMsg));
        // Spaces in the text reach the query form-encoded as "+"; the sender name robolectric goes
        // in the query and ends up on the stored message.
        assertTrue(idleUntil(() -> requested("api_msg.php?imei=" + IMEI + "&name=robolectric&msg=On+my+way")));
        assertEquals("", input.getText().toString());
        // Waiting for the button to be enabled again lets the reply be handled before the store
        // and started activities are checked.
        assertTrue(idleUntil(() -> a.findViewById(R.id.btnMsg).isEnabled()));
        assertEquals("robolectric", last(server.store().chat(IMEI)).get("name").getAsString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void sendChecks() throws Exception {
        // Taken before anything opens, so the check at the end covers the empty send, the offline
        // send and the demo send alike.
        int before = server.requests().size();
        ChatActivity a = start();
        // empty text
        tap(a.findViewById(R.id.btnMsg));
        leave();
        // device offline: the record the home screen reads says OUT
        server.store().device(IMEI).addProperty("log", "OUT 2024-05-01 08:30:00");
        a = start();
        // Back to IN once the screen is open, so the offline toast can only come from what the
        // home screen read at start-up.
        server.store().device(IMEI).addProperty("log", "IN 2024-05-01 08:30:00");
        ((EditText) a.findViewById(R.id.eTextInput)).setText("Hello");
        tap(a.findViewById(R.id.btnMsg));
        assertEquals(IMEI + " " + a.getString(R.string.offline), ShadowToast.getTextOfLatestToast());
        assertEquals("Hello", text(a, R.id.eTextInput));
        leave();
        // the demo account
        ChatActivity demo = start("200000000000001", "838383", "200000000000001");
        ((EditText) demo.findViewById(R.id.eTextInput)).setText("Hello");
        tap(demo.findViewById(R.id.btnMsg));
        assertFalse(demo.findViewById(R.id.chat_audio).isShown());
        // A send goes out on OkHttp's threads; the real sleep gives any such request time to reach
        // the server before the log is checked, and the idle runs whatever reply came back.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.requests().subList(before, server.requests().size()).stream()
                .anyMatch(r -> r.contains("api_msg.php")));
    }

    @Test
    public void sendsAndPlaysVoice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // a voice message of the watch, waiting in its FTP folder
        File sent = new File(server.getFtpRoot(), "voice/" + IMEI + "/" + VOICE);
        sent.getParentFile().mkdirs();
        Files.write(sent.toPath(), new byte[1200]);
        add(server.store().chat(IMEI), "Kid Watch_@4", VOICE);
        ChatActivity a = start();
        assertTrue(idleUntil(() -> find(a, R.id.btnWeAudio) != null));

        // play the watch's message: fetched by FTP, then played
        tap(find(a, R.id.btnWeAudio));
        assertTrue(idleUntil(() -> VOICE.equals(ChatActivity.PLAYING)));
        assertTrue(new File(a.getExternalFilesDir("chat"), VOICE).exists());

        // a press under a second is dropped; held longer, the recording goes up by FTP
        int messages = server.store().chat(IMEI).size();
        View talk = a.findViewById(R.id.chat_voice);
        assertTrue(talk.isShown());
        // Both events carry event time 0, so the press length can only come from time passing
        // between the dispatches: none here, then 1100 ms of real sleep below, just past one
        // second.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.recordContainer).getVisibility());
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.recordContainer).getVisibility());
        Thread.sleep(1100);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // The upload is expected in the store as robolectric#IMEI#14-digit time#number.amr, the
        // same shape as VOICE.
        assertTrue(idleUntil(() -> last(server.store().chat(IMEI)).get("msg").getAsString()
                .matches("robolectric#" + IMEI + "#\\d{14}#\\d+\\.amr")));
        assertEquals(messages + 1, server.store().chat(IMEI).size());
        assertTrue(idleUntil(() -> find(a, R.id.btnMyAudio) != null));
    }

    @Test
    public void listensRemotely() throws Exception {
        ChatActivity a = start();
        idleUntil(() -> requested("api_cwt.php?chat=1"));
        assertTrue(a.findViewById(R.id.chat_audio).isShown());
        tap(a.findViewById(R.id.chat_audio));
        // an 806C asks how long: 10 s is request 31
        shadowOf(choiceDialog()).clickOnItem(0);
        assertTrue(idleUntil(() -> requested("api_req.php?imei=" + IMEI + "&req=31")));
        assertEquals(View.GONE, a.findViewById(R.id.chat_audio).getVisibility());
        // the screen polls the device's state every 2 s: "01" and 10 s in hex
        for (int i = 0; i < 8 && !text(a, R.id.tvrec).startsWith(a.getString(R.string.voice_record)); i++) {
            // Each pass moves looper time 1 s, so the 2 s poll fires every second pass, sleeps so
            // the HTTP reply can arrive, then idles to deliver it; eight passes allow four polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(requested("api_voice.php?imei=" + IMEI));
        assertTrue(text(a, R.id.tvrec).startsWith(a.getString(R.string.voice_record) + " 10s"));
    }

    @Test
    public void sharesDeletesAndClears() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add(server.store().chat(IMEI), "Kid Watch_@4", VOICE);
        add(server.store().chat(IMEI), "Kid Watch", "See you");
        ChatActivity a = start();
        assertTrue(idleUntil(() -> find(a, R.id.btnWeAudio) != null));
        // a message already played is on the phone
        File local = new File(a.getExternalFilesDir("chat"), VOICE);
        // Written after the list loads so the delete below can be seen to remove the copy from the
        // phone.
        Files.write(local.toPath(), new byte[1200]);

        // share
        tappable(find(a, R.id.btnWeAudio)).performLongClick();
        // The long-press menu is expected to list delete first and share second, as clickOnItem(0)
        // and clickOnItem(1) rely on.
        shadowOf(choiceDialog()).clickOnItem(1);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("android.intent.action.SEND", share.getAction());
        assertEquals("audio/*", share.getType());

        // delete: on the phone and on the server
        tappable(find(a, R.id.btnWeAudio)).performLongClick();
        shadowOf(choiceDialog()).clickOnItem(0);
        assertTrue(idleUntil(() -> requested("api_delmsg.php?imei=" + IMEI)));
        assertTrue(requested("&typ=1&"));
        assertFalse(local.exists());
        assertFalse(server.store().chat(IMEI).stream().anyMatch(m -> m.get("msg").getAsString().equals(VOICE)));

        // clear all
        tap(a.findViewById(R.id.ivDel));
        tap(choiceDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(idleUntil(() -> requested("api_dalert.php?imei=" + IMEI + "&req=1")));
        assertTrue(idleUntil(() -> a.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.store().chat(IMEI).isEmpty());
        assertFalse(texts(a).contains("See you"));
    }

    @Test
    public void opensAlertImageAndCalendar() throws Exception {
        // two photos of the watch, waiting in its FTP folder, are fetched; the one tapped opens in the viewer
        String second = IMAGE.replace("#800.jpg", "#900.jpg");
        File sent = new File(server.getFtpRoot(), "voice/" + IMEI + "/" + IMAGE);
        sent.getParentFile().mkdirs();
        Files.write(sent.toPath(), new byte[800]);
        Files.write(new File(sent.getParentFile(), second).toPath(), new byte[900]);
        server.store().chat(IMEI).clear(); // the earlier tests' messages, photos among them
        add(server.store().chat(IMEI), "Kid Watch_@4", IMAGE);
        add(server.store().chat(IMEI), "Kid Watch_@4", second);
        ChatActivity first = start();
        // Waits for each photo's full size, not just its presence, since a file can exist before
        // its download ends.
        assertTrue(idleUntil(() -> new File(first.getExternalFilesDir("chat"), IMAGE).length() == 800
                && new File(first.getExternalFilesDir("chat"), second).length() == 900));
        // the rows show a photo once it is down: the user leaves the chat and opens it again
        leave();
        ChatActivity a = start();
        assertTrue(idleUntil(() -> find(a, R.id.iViewWeImage) != null));
        // The loop keeps the last shown photo, the one added second, so the viewer is expected to
        // open on page 2 of 2.
        View photo = null;
        for (View row : shownRows(a)) {
            View v = row.findViewById(R.id.iViewWeImage);
            photo = v != null && shown(v, row) ? v : photo;
        }
        tap(photo);
        Intent pager = shadowOf(a).getNextStartedActivity();
        TextView page = Robolectric.buildActivity(ViewPagerActivity.class, pager).setup().get().findViewById(R.id.tvPager);
        assertEquals("2/2", page.getText().toString());

        // the calendar gets the days with saved messages
        tap(a.findViewById(R.id.ivCal));
        assertTrue(started(a, "com.melvidor.gps365.menuact.CalActivity"));
        // ALLROUTER is expected to list each day with messages as a {"d":"yyyy-MM-dd"} entry;
        // every message here has TIME, so its date is the entry checked.
        assertTrue(Config.ALLROUTER.contains("{\"d\":\"" + DateUtil.transform(TIME).substring(0, 10) + "\"}"));

        // an alert opens where it happened
        tap(a.findViewById(R.id.tvAlert));
        assertTrue(idleUntil(() -> texts(a).contains(a.getString(R.string.alert_type_3))));
        tappable((ListView) a.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // Opening an alert first asks the server for its place with a start date (sd) before the
        // map screen starts.
        assertTrue(idleUntil(() -> requested("api_getlatlng.php?imei=" + IMEI + "&sd=")));
        // start() sets mapType to 4, so under that setting the Amap alert screen is the one
        // expected.
        String map = Config.mapType == 4 ? "AlertAmapLocateActivity" : "AlertLocateActivity";
        assertTrue(idleUntil(() -> started(a, "com.melvidor.gps365.menuact." + map)));
        // the alert's text goes along decoded, as the list shows it
        String shown = ((TextView) rows(a).get(0).findViewById(R.id.tvMsg)).getText().toString();
        assertTrue(MelviDorApplication.alertmsg, MelviDorApplication.alertmsg.endsWith(";" + shown + ";"));
    }

    @Test
    public void parsesMessagesAndAlerts() {
        List<JsonObject> chat = server.store().chat(IMEI);
        add(chat, "Kid Watch", "Plain words");
        add(chat, "robolectric", "Mine");
        add(chat, "Kid Watch_@4", VOICE);
        add(chat, "Kid Watch_@4", IMAGE);
        List<JsonObject> alerts = server.store().alerts(IMEI);
        add(alerts, "Kid Watch", "99");
        add(alerts, "Kid Watch", "Leave school");
        add(alerts, "Kid Watch", "Back home");
        ChatActivity a = start();
        assertTrue(idleUntil(() -> texts(a).contains("Mine")));
        // text on the left, mine on the right, names without their "_@" tag
        View plain = row(a, "Plain words");
        assertEquals(View.VISIBLE, plain.findViewById(R.id.layoutWe).getVisibility());
        assertEquals(View.VISIBLE, row(a, "Mine").findViewById(R.id.layoutMy).getVisibility());
        // ".amr" with "#" is voice, ".jpg" with "#" an image; both from "Kid Watch"
        View voice = find(a, R.id.btnWeAudio);
        // A voice row hides the message text view that sits beside its audio button.
        assertEquals(View.GONE, ((View) voice.getParent()).findViewById(R.id.tViewWeMessage).getVisibility());
        assertTrue(find(a, R.id.iViewWeImage) != null);
        assertFalse(texts(a).contains("Kid Watch_@4"));

        tap(a.findViewById(R.id.tvAlert));
        // Alert text "99" is expected as stored, while a leading "Leave" or "Back" shows as the
        // localized exit or back string with the rest kept.
        assertTrue(idleUntil(() -> texts(a).contains("99")));
        assertTrue(texts(a).contains(a.getString(R.string.exit) + " school"));
        assertTrue(texts(a).contains(a.getString(R.string.back) + " home"));
        assertTrue(texts(a).contains(a.getString(R.string.alert_type_1)));
    }

    private ChatActivity start() {
        return start("demo1", "123456", IMEI);
    }

    /**
     * Logs in, picks the device, opens the home screen (its api_token reply brings the models with
     * voice, its device record marks the device online) and the chat with the map's message button.
     */
    private ChatActivity start(String user, String password, String imei) {
        logIn(user, password);
        MelviDorApplication.getSelDevice(imei, true);
        Config.mapType = 4;
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits until OkHttp has no running or queued call, so the home screen's replies (models
        // with voice, device record) are handled before the chat opens.
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        tap(home.get().getCurFragment().getView().findViewById(R.id.btnMSG));
        // Opened from the intent the button started, so the chat gets exactly the extras the home
        // screen sends.
        controller = Robolectric.buildActivity(ChatActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        home.pause().stop();
        return controller.get();
    }

    private static void add(List<JsonObject> list, String name, String msg) {
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        m.addProperty("msg", msg);
        // Sharing one time puts every added message on today's date and the same calendar day,
        // which the count and calendar checks rely on.
        m.addProperty("updatetime", TIME);
        list.add(m);
    }

    private static JsonObject last(List<JsonObject> list) {
        // The server may append to this list from its own thread while the test reads it, so the
        // read is done under the store's monitor; an empty list throws IndexOutOfBoundsException.
        synchronized (server.store()) {
            return list.get(list.size() - 1);
        }
    }

    private static String utc(String pattern) {
        // Default locale but UTC zone, so the text matches the server's times whatever the test
        // machine's zone.
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(SENT);
    }

    private static String text(ChatActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows the list shows now. */
    private static List<View> rows(ChatActivity a) {
        ListView list = a.findViewById(R.id.listView);
        List<View> rows = new ArrayList<>();
        // Each row is built fresh from the adapter with no recycled view, so rows out of sight are
        // included but not laid out; no adapter gives an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** The rows the list shows on the screen, as laid out there: the ones a user can tap. */
    private static List<View> shownRows(ChatActivity a) {
        ListView list = a.findViewById(R.id.listView);
        // A frame first, so the list has laid out its children before they are read; only rows on
        // screen are children.
        frame();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> texts(ChatActivity a) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(a)) {
            collect(row, texts);
        }
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // A view that isn't VISIBLE drops out with its whole subtree, so hidden or GONE text never
        // counts.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit boxes are TextViews too, so their text is collected, and the walk
        // doesn't go below a TextView.
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    private static View row(ChatActivity a, String text) {
        for (View row : rows(a)) {
            List<String> texts = new ArrayList<>();
            collect(row, texts);
            if (texts.contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** The first shown view of that id in the rows. */
    private static View find(ChatActivity a, int id) {
        for (View row : shownRows(a)) {
            View v = row.findViewById(id);
            if (v != null && shown(v, row)) {
                return v;
            }
        }
        return null;
    }

    private static boolean shown(View v, View root) {
        // Walks up from v to root; v and each ancestor below root must be VISIBLE, then root too.
        for (; v != root; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return root.getVisibility() == View.VISIBLE;
    }

    private static AlertDialog choiceDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, so the latest menu wins; ProgressDialog extends AlertDialog and is skipped
        // so a wait spinner isn't taken for the menu. Null when no such dialog is showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** Whether the screen has started that activity. */
    private boolean started(ChatActivity a, String className) {
        // Every pending intent is drained into startedNames, so a later call, like those in the
        // idleUntil loop, still finds activities started before it.
        for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; ) {
            startedNames.add(String.valueOf(next.getComponent()));
        }
        return startedNames.contains("ComponentInfo{com.melvidor.gps365/" + className + "}");
    }
}
