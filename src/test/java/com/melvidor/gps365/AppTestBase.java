package com.melvidor.gps365;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.server.Store;
import com.melvidor.gps365.server.StubServer;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.titleact.ChangePswActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.SharedPreferenceUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server (seeded afresh for each test class) where the setting gps365.host
 * points the app, and lets the main looper run until a reply has landed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port = Integer.parseInt(System.getProperty("gps365.host").split(":")[1]);
        server = new StubServer(Store.load(null)).start(port, 2108);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (10 s at most); returns the condition. */
    protected static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * The state of a freshly installed app in a new process: the app's settings file is emptied,
     * the login session's static fields and the platform's settings hold their first values again
     * (the push channel is registered anew) and utilcode has no app
     * status listeners of earlier screens. (Robolectric makes a new application for each test, but
     * static fields, MelviDorApplication's settings object among them, live on from the tests before.)
     */
    protected static void newInstall() {
        try {
            Field sp = SharedPreferenceUtil.class.getDeclaredField("sp");
            sp.setAccessible(true);
            ((SharedPreferences) sp.get(MelviDorApplication.getSharedPreferenceUtil())).edit().clear().commit();
            Class<?> tracker = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
            Field instance = tracker.getDeclaredField("INSTANCE");
            Field listeners = tracker.getDeclaredField("mStatusListeners");
            instance.setAccessible(true);
            listeners.setAccessible(true);
            ((List<?>) listeners.get(instance.get(null))).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        MelviDorApplication.demo = false;
        MelviDorApplication.currentName = null;
        MelviDorApplication.currentImei = null;
        MelviDorApplication.currentIcon = 0;
        MelviDorApplication.currentDevice = null;
        MelviDorApplication.setmAllDeviceInfoList(null);
        Config.agent = false;
        Config.logTime = 0;
        Config.tokentime = 0;
        Config.updateapp = true;
        Config.VOICE = Config.HEALTH = Config.SILENT = Config.FIND = Config.SUP = Config.ALARM = "";
        Config.PAY = Config.PFPAY = Config.GGPAY = "";
        LoginActivity.QR = "";
    }

    /**
     * Logs in through the app's own LoginActivity as a user does (fresh install, privacy policy
     * accepted: type the name and password, tap login) and leaves the app logged in as the app itself
     * does. After an account or IMEI login BaseContentActivity has also run, as on the next start of
     * a logged-in app (it keeps the device list and the current device); the password change screen
     * that default passwords are sent to is not opened. Agents end with their login stored. The
     * started activities are cleared at the end. Fails when the app refuses the login.
     */
    protected static void logIn(String user, String password) {
        newInstall();
        MelviDorApplication.getSharedPreferenceUtil().putBoolean(Config.ISPrivacy, true);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((TextView) login.get().findViewById(R.id.user_name)).setText(user);
        ((TextView) login.get().findViewById(R.id.password)).setText(password);
        tap(login.get().findViewById(R.id.login));
        if (!idleUntil(login.get()::isFinishing)) {
            throw new AssertionError("login of " + user + " refused: " + ShadowToast.getTextOfLatestToast());
        }
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        login.pause().stop().destroy();
        String to = next.getComponent().getClassName();
        if (to.equals(BaseContentActivity.class.getName()) || to.equals(ChangePswActivity.class.getName())) {
            ActivityController<BaseContentActivity> base = Robolectric.buildActivity(BaseContentActivity.class).create();
            idleUntil(() -> MelviDorApplication.getmAllDeviceInfoList() != null);
            base.destroy();
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * The view as a user finds it: shown and with a size once the pending layout has run. A control that a layout
     * hides or leaves without a size can't be tapped, and the test fails.
     */
    protected static <V extends View> V tappable(V view) {
        frame();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError(name + " can't be tapped: " + (view.isShown() ? "it has no size" : "it isn't shown"));
        }
        return view;
    }

    /** A frame passes (what is due runs and the screen is laid out again), as before a user looks and taps. */
    protected static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A tap as a user does it, on a control that can be seen. */
    protected static void tap(View view) {
        tappable(view).performClick();
    }

    protected static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Where this test's requests begin in the server's log; those of the tests before it don't count. */
    private static int firstRequest;

    @Before
    public void skipEarlierRequests() {
        firstRequest = server.requests().size();
    }

    /** True once the server has seen a request in this test whose path and query contain the text. */
    protected static boolean requested(String text) {
        return count(text) > 0;
    }

    /** True when a request after the first mark ones (server.requests().size() taken before) holds the text. */
    protected static boolean requestedSince(int mark, String text) {
        return server.requests().subList(mark, server.requests().size()).stream().anyMatch(r -> r.contains(text));
    }

    /** How many requests of this test held the text. */
    protected static int count(String text) {
        List<String> all = server.requests();
        return (int) all.subList(firstRequest, all.size()).stream().filter(r -> r.contains(text)).count();
    }
}
