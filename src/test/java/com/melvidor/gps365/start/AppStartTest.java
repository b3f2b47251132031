package com.melvidor.gps365.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melvidor.gps365.AppTestBase;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.home.HomeActivity;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.base.Tcp;
import com.melvidor.gps365.menuact.PrivacyActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.startact.WelcomeActivity;
import com.melvidor.gps365.startact.WelcomeGoActivity;
import com.melvidor.gps365.titleact.AgentTreeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app (README "Start the app"): with the stand-in server running, the manifest's
 * launcher activity starts in Robolectric with MelviDorApplication, the app routes itself, and
 * each screen it reaches is printed with its visible texts until it waits for the user.
 */
public class AppStartTest extends AppTestBase {

    private static final StringBuilder log = new StringBuilder();

    /** The tests leave no login (demo, agent) behind for the tests that follow. */
    @After
    public void leaveNoLogin() {
        newInstall();
    }

    /** A first start shows the privacy policy; once the user agrees, the login screen. */
    @Test
    public void firstStartShowsPrivacyThenLogin() {
        newInstall();
        List<Activity> screens = run(launcher(), null);
        assertEquals(Arrays.asList(WelcomeActivity.class, WelcomeGoActivity.class, PrivacyActivity.class), classes(screens));
        boolean tcp = false;
        for (Intent service : shadowOf(app()).getAllStartedServices()) {
            tcp |= service.getComponent().getClassName().equals(Tcp.class.getName());
        }
        assertTrue(tcp);

        Activity privacy = screens.get(2);
        say("The user taps \"" + ((TextView) privacy.findViewById(R.id.btnAgreen)).getText() + "\"");
        tap(privacy.findViewById(R.id.btnAgreen));
        screens = run(next(), null);
        assertEquals(Arrays.asList(LoginActivity.class), classes(screens));
    }

    /** A logged-in user starts on the home screen (through BaseContentActivity), an agent on the agent tree. */
    @Test
    public void loggedInStartGoesHomeOrToTheAgentTree() {
        logIn("demo1", "123456");
        List<Activity> screens = run(launcher(), HomeActivity.class);
        assertEquals(Arrays.asList(WelcomeActivity.class, WelcomeGoActivity.class, BaseContentActivity.class), classes(screens));

        logIn("@agent1", "888888");
        screens = run(launcher(), AgentTreeActivity.class);
        assertEquals(Arrays.asList(WelcomeActivity.class, WelcomeGoActivity.class), classes(screens));
    }

    /** Lines of one run are printed together when it ends (the libraries print their own noise meanwhile). */
    private static void say(String line) {
        log.append(line).append('\n');
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher intent of the manifest's MAIN / LAUNCHER activity. */
    private static Intent launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        String name = app().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        say("== Start: " + name);
        return main.setClassName(app(), name);
    }

    /**
     * Starts the intent's activity and each one the app goes on to start, printing every screen,
     * until none follows (the app waits for the user) or the next one is of class stop.
     * Returns the screens started.
     */
    private static List<Activity> run(Intent intent, Class<?> stop) {
        List<Activity> screens = new ArrayList<>();
        while (intent != null) {
            String name = intent.getComponent().getClassName();
            if (stop != null && name.equals(stop.getName())) {
                say("-> " + name);
                return print(screens);
            }
            ActivityController<? extends Activity> c;
            try {
                c = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).create();
            } catch (ClassNotFoundException e) {
                say("-> " + name + " (not in this build)");
                return print(screens);
            }
            // as on Android, a screen that finishes in onCreate is never shown
            if (!c.get().isFinishing()) {
                c.start().postCreate(null).resume().visible();
            }
            Activity a = c.get();
            screens.add(a);
            int toasts = ShadowToast.shownToastCount();
            intent = next();
            say("[" + screens.size() + "] " + name + (a.isFinishing() ? "" : texts(a.getWindow().getDecorView())));
            if (ShadowToast.shownToastCount() > toasts) {
                say("    toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        say("   (waits for the user)");
        return print(screens);
    }

    private static List<Activity> print(List<Activity> screens) {
        System.out.print(log);
        log.setLength(0);
        return screens;
    }

    /** The next activity the app starts within two seconds, or null. */
    private static Intent next() {
        for (int i = 0; i < 40; i++) {
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            idleUntil(() -> true);
        }
        return null;
    }

    /** The visible texts of a view tree: labels and buttons as they read, empty fields as [hint], web pages by address. */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof WebView) {
            return "\n    page " + shadowOf((WebView) v).getLastLoadedUrl();
        }
        if (v instanceof EditText && ((EditText) v).getText().length() == 0) {
            return ((EditText) v).getHint() == null ? "" : "\n    [" + ((EditText) v).getHint() + "]";
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            return t.length() == 0 ? "" : "\n    \"" + t + "\"";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static List<Class<?>> classes(List<Activity> screens) {
        List<Class<?>> l = new ArrayList<>();
        for (Activity a : screens) {
            l.add(a.getClass());
        }
        return l;
    }
}
