/*
 * Drives the app's background parts the way the system would: the keep-alive service and its
 * WorkManager work, the heartbeat service with its alarm and its screen and push broadcasts, the
 * boot and push receivers, and the update offer at login and on the home screen. Components are
 * built with Robolectric controllers or reached through sendBroadcast. Each step idles the main
 * looper so receivers run before the checks. Results are read from shadows: started and stopped
 * services, foreground notifications, scheduled alarms, posted notifications, sent broadcasts and
 * started activities. The two small helpers give a future that is already complete and search the
 * sent broadcasts by action.
 */
package com.melvidor.gps365.misc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.futures.SettableFuture;

import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.BDPushReceiver;
import com.melvidor.gps365.AppLiveService;
import com.melvidor.gps365.KeepLiveWork;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.home.HomeActivity;
import com.melvidor.gps365.base.Tcp;
import com.melvidor.gps365.receiver.NotificationClickReceiver;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.startact.WelcomeActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;
import java.util.List;

/** The background components, each sent what the system would; the app update offer. */
public class BackgroundTest extends MiscTestBase {

    @Test
    public void keepAliveServiceWorkAndNotificationTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        // Skips other service starts queued by the app's start until AppLiveService turns up. If
        // the list runs out first, started is null and getComponent throws, failing the test.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!AppLiveService.class.getName().equals(started.getComponent().getClassName()));

        // the process start creates the manifest's providers; androidx.startup's sets up WorkManager
        Robolectric.setupContentProvider(InitializationProvider.class, "com.melvidor.gps365.androidx-startup");
        // Only create is run. The foreground notification it posts carries the app_running text
        // with GPS365.
        AppLiveService service = Robolectric.buildService(AppLiveService.class, started).create().get();
        Notification running = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.app_running, "GPS365"), running.extras.getString(Notification.EXTRA_TEXT));
        // The service enqueues unique work named KeepLiveWork exactly once, and that work is still
        // pending.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("KeepLiveWork").get();
        assertEquals(1, work.size());
        assertFalse(work.get(0).getState().isFinished());

        // what WorkManager hands the queued KeepLiveWork when it runs it
        WorkManagerImpl manager = WorkManagerImpl.getInstance(app);
        ForegroundInfo[] foreground = new ForegroundInfo[1];
        // Parameters are built by hand with the real executors and worker factory. The progress
        // callback and the foreground callback both return completed futures. The foreground
        // callback also keeps the ForegroundInfo the worker hands it.
        WorkerParameters params = new WorkerParameters(work.get(0).getId(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, manager.getConfiguration().getExecutor(),
                manager.getWorkTaskExecutor(), manager.getConfiguration().getWorkerFactory(),
                (context, id, data) -> done(), (context, id, info) -> {
                    foreground[0] = info;
                    return done();
                });
        // doWork runs on this thread, so the ForegroundInfo is captured by the time it returns.
        assertEquals(ListenableWorker.Result.success(), new KeepLiveWork(app, params).doWork());
        Notification worker = foreground[0].getNotification();
        assertEquals(app.getString(R.string.app_running, "GPS365"), worker.extras.getString(Notification.EXTRA_TEXT));
        // The worker's notification carries a cancel action first. Tapping it sends
        // CLICK_NOTIFICATION to NotificationClickReceiver.
        assertEquals("cancel", worker.actions[0].title.toString());
        Intent tap = shadowOf(worker.contentIntent).getSavedIntent();
        assertEquals(NotificationClickReceiver.class.getName(), tap.getComponent().getClassName());
        assertEquals("CLICK_NOTIFICATION", tap.getAction());

        // Sending the service notification's content intent and idling ends with WelcomeActivity
        // being started.
        running.contentIntent.send();
        shadowOf(getMainLooper()).idle();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heartbeatServicePushOnAndOff() {
        Application app = RuntimeEnvironment.getApplication();
        // Turns push on and writes that setting out, which the heartbeat service needs before it
        // runs in the foreground.
        MelviDorApplication.push = true;
        FileUtils.writepush(app);
        // The start command is given flags 0 and start id 1.
        ServiceController<Tcp> tcp = Robolectric.buildService(Tcp.class).create().startCommand(0, 1);
        assertNotNull(shadowOf(tcp.get()).getLastForegroundNotification());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm heartbeat = alarms.getNextScheduledAlarm();
        assertEquals("HB", shadowOf(heartbeat.operation).getSavedIntent().getAction());
        // The heartbeat alarm is due about 600000 ms (ten minutes) from now, with a tolerance of
        // one minute.
        assertTrue(Math.abs(heartbeat.triggerAtTime - System.currentTimeMillis() - 600000) < 60000);

        // Turning the screen on clears the alarm, and turning it off schedules exactly one again.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(getMainLooper()).idle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, alarms.getScheduledAlarms().size());

        // The TOKENAPP+PUSH_OFF broadcast takes the service out of the foreground and stops it.
        app.sendBroadcast(new Intent(Config.TOKENAPP + "PUSH_OFF"));
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(tcp.get()).isForegroundStopped());
        assertEquals(Tcp.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void bootAndPushReceivers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Push is stopped first, so finding it enabled after the boot broadcast shows the boot
        // receiver turned it on.
        PushManager.stopWork(app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        assertTrue(PushManager.isPushEnabled(app));

        // The bind broadcast stores its channelId in the application.
        app.sendBroadcast(new Intent(BDPushReceiver.ACTION_BIND).putExtra("channelId", "4711"));
        shadowOf(getMainLooper()).idle();
        assertEquals("4711", MelviDorApplication.channelId);

        // Each message raises count by one, posts notification 1 with the message text, and
        // broadcasts REFRESH and INTENT_PN_REFRESH.
        int count = BDPushReceiver.count;
        app.sendBroadcast(new Intent(BDPushReceiver.ACTION_MESSAGE).putExtra("message", "Kid Watch: SOS"));
        shadowOf(getMainLooper()).idle();
        assertEquals(count + 1, BDPushReceiver.count);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Kid Watch: SOS", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(broadcast(app, "REFRESH") && broadcast(app, "INTENT_PN_REFRESH"));

        // Tapping the push notification broadcasts INTENT_PN_CLICKED and starts WelcomeActivity.
        shown.contentIntent.send();
        shadowOf(getMainLooper()).idle();
        assertTrue(broadcast(app, "INTENT_PN_CLICKED"));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateOfferedAtLoginAndAtHome() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers an activity that handles http VIEW intents, so the update page link has
        // something to resolve to.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);
        // updateapp=Y makes the login reply ask for an update. The finally block removes it so
        // later tests log in normally.
        server.store().platform().addProperty("updateapp", "Y");
        try {
            LoginActivity login = start(LoginActivity.class);
            ((EditText) login.findViewById(R.id.user_name)).setText("demo1");
            ((EditText) login.findViewById(R.id.password)).setText("123456");
            click(login.findViewById(R.id.login));
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(text(R.string.req_apk_update), shadowOf(offer).getMessage().toString());
            click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
            Intent page = shadowOf(app).getNextStartedActivity();
            // The positive button opens the app's update page, whose address includes TOKENAPP,
            // and the login screen then finishes.
            assertEquals("http://www.server-three.example/api_" + Config.TOKENAPP + "_app.php", page.getDataString());
            assertTrue(login.isFinishing());
        } finally {
            server.store().platform().remove("updateapp");
        }

        // at home the push channel registers; the reply's aver (the newest app version) is offered when newer
        for (String aver : new String[]{"1.0.6", "2.0"}) {
            server.store().platform().addProperty("aver", aver);
            logIn("demo1", "123456");
            // Clears earlier dialogs so latest can only be one shown in this round.
            ShadowAlertDialog.reset();
            Config.mapType = 4;
            start(HomeActivity.class);
            // The home screen registers the push channel id with the server. The id must be longer
            // than ten characters.
            assertTrue(requested("api_token.php?login=demo1&token=" + MelviDorApplication.channelId + "&"));
            assertTrue(MelviDorApplication.channelId.length() > 10);
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // The expected boolean is true only for 2.0, and aver serves as the failure message.
            assertEquals(aver, aver.equals("2.0"), latest != null && latest.isShowing()
                    && (text(R.string.new_update) + " V" + aver).equals(String.valueOf(shadowOf(latest).getTitle())));
        }
        server.store().platform().addProperty("aver", "");
    }

    /**
     * Gives a future already completed with null, since both WorkerParameters callbacks must
     * return a future.
     */
    private static SettableFuture<Void> done() {
        SettableFuture<Void> future = SettableFuture.create();
        future.set(null);
        return future;
    }

    /**
     * Scans every broadcast the application has sent so far and matches by action alone.
     */
    private static boolean broadcast(Application app, String action) {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
