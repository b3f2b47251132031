package com.melvidor.gps365.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.melvidor.gps365.AppTestBase;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.menuact.PrivacyActivity;
import com.melvidor.gps365.startact.ForgotActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.titleact.AgentTreeActivity;
import com.melvidor.gps365.titleact.ChangePswActivity;
import com.melvidor.gps365.titleact.DeviceDetail;
import com.melvidor.gps365.titleact.DeviceListActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** Privacy, login, forgotten password, password change, logout, and their checks. */
public class AccountTest extends AppTestBase {

    /** The tests leave no login (demo, agent) behind for the tests that follow. */
    @After
    public void leaveNoLogin() {
        newInstall();
    }

    /** Refusing keeps the policy on screen; agreeing stores it and goes on to the login. */
    @Test
    public void privacyRefusedThenAccepted() {
        newInstall();
        PrivacyActivity a = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(Config.SERVER_BANNER + "privacy_en.html", shadowOf((WebView) a.findViewById(R.id.mWebView)).getLastLoadedUrl());

        tap(a, R.id.btnNotAgreen);
        assertEquals(text(R.string.denied), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(prefs().getBoolean("isprivacy"));

        tap(a, R.id.btnAgreen);
        assertTrue(prefs().getBoolean("isprivacy"));
        assertEquals(LoginActivity.class, next());
        assertTrue(a.isFinishing());
    }

    /** Account, IMEI, agent, sub-agent and demo logins, each on its own endpoint and next screen. */
    @Test
    public void logInByAccountImeiAgentSubAgentAndDemo() {
        // a default password is sent on to change it
        assertEquals(ChangePswActivity.class, logInAs("demo1", "123456"));
        assertTrue(requested("api_mlist.php?login=demo1&pw=123456&exp=1"));
        assertEquals(text(R.string.chg_pwd_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean(Config.ISLOGIN));
        assertEquals(2, prefs().getInt(Config.ZX_LOCSIZE));
        assertEquals(0, prefs().getInt(Config.ZX_LOGIN_MODE));
        assertEquals("358000000000011", MelviDorApplication.currentImei);

        assertEquals(ChangePswActivity.class, logInAs("358000000000011", "123456"));
        assertTrue(requested("api_ilist.php?imei=358000000000011&pw=123456&exp=1"));
        assertEquals(1, prefs().getInt(Config.ZX_LOGIN_MODE));

        assertEquals(AgentTreeActivity.class, logInAs("@agent1", "888888"));
        assertTrue(requested("api_alist.php?login=agent1&pw=888888&mode=2&exp=1"));
        assertTrue(Config.agentdata, Config.agentdata.contains("\"Agent\":\"sub1@"));

        assertEquals(DeviceListActivity.class, logInAs("@*sub1", "666666"));
        assertTrue(requested("api_agsup.php?agent=sub1&pw=666666&mode=2&exp=1"));

        LoginActivity a = loginScreen();
        tap(a, R.id.tbDemo);
        assertTrue(idleUntil(a::isFinishing));
        assertTrue(requested("api_ilist.php?imei=200000000000001&pw=838383&exp=1"));
        assertEquals(BaseContentActivity.class, next());
        assertTrue(MelviDorApplication.demo);
        assertFalse(prefs().getBoolean(Config.ISLOGIN));
    }

    /** Login checks: short name, empty password, bad characters, offline, wrong password, agent errors, repeats. */
    @Test
    public void loginChecksAndRefusals() {
        LoginActivity a = loginScreen();
        int sent = server.requests().size();
        assertEquals(text(R.string.add_name_error), tryLogin(a, "abc", "123456"));
        assertEquals(text(R.string.pls_enter_pwd), tryLogin(a, "demo1", ""));
        assertEquals(text(R.string.psw_err), tryLogin(a, "demo1", "12#456"));
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(text(R.string.net_no_link), tryLogin(a, "demo1", "999999"));
        assertEquals(sent, server.requests().size());
        shadowOf(cm).setActiveNetworkInfo(online);

        // wrong password: refused, the stored password dropped; a repeat within 1.5 s is not sent
        assertEquals(text(R.string.login_error), tryLogin(a, "demo1", "999999"));
        tap(a, R.id.login);
        assertEquals(1, count("api_mlist.php?login=demo1&pw=999999"));
        assertFalse(a.isFinishing());
        assertEquals("", prefs().getString("passWord"));

        // sub-agent: ERR406 wrong password (field cleared), ERR407 unknown agent
        Config.logTime = 0;
        assertEquals(text(R.string.login_error), tryLogin(a, "@*sub1", "999999"));
        assertEquals("", ((TextView) a.findViewById(R.id.password)).getText().toString());
        Config.logTime = 0;
        assertEquals(text(R.string.login_reg), tryLogin(a, "@*nobody", "888888"));
        assertTrue(requested("api_agsup.php?agent=nobody&pw=888888"));
        assertFalse(a.isFinishing());
    }

    /** Server switching: a failed request and the tbip button both move the app to another server. */
    @Test
    public void switchesServerOnFailureAndOnRequest() throws Exception {
        String server = Config.SERVER_URL;
        LoginActivity a = loginScreen();
        Config.SERVER_URL = deadServer();
        type(a, R.id.user_name, "demo1");
        type(a, R.id.password, "123456");
        tap(a, R.id.login);
        assertTrue(idleUntil(() -> Config.SERVER_URL.equals(server)));
        assertFalse(a.isFinishing());

        Config.SERVER_URL = deadServer();
        tap(a, R.id.tbip);
        assertEquals(server, Config.SERVER_URL);
        Config.logTime = 0;
        tap(a, R.id.login);
        assertTrue(idleUntil(a::isFinishing));
        assertTrue(requested("api_mlist.php?login=demo1&pw=123456"));
    }

    /** The reset is asked for with the account's e-mail and phone; a mismatch is refused. */
    @Test
    public void forgottenPassword() {
        LoginActivity login = loginScreen();
        tap(login, R.id.tbPW);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotActivity.class.getName(), intent.getComponent().getClassName());
        ForgotActivity a = Robolectric.buildActivity(ForgotActivity.class, intent).setup().get();

        tap(a, R.id.btnSave);
        assertEquals(text(R.string.setting_failed), ShadowToast.getTextOfLatestToast());
        type(a, R.id.etAc, "demo1");
        type(a, R.id.etDevice, "other@example.com");
        type(a, R.id.etMom, "000");
        ShadowToast.reset();
        tap(a, R.id.btnSave);
        assertTrue(idleUntil(() -> text(R.string.setting_failed).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(requested("api_rstpw.php?login=demo1&d=other%40example.com&m=000&t=2"));
        assertFalse(a.isFinishing());

        type(a, R.id.etDevice, "demo1@example.com");
        type(a, R.id.etMom, "5550100");
        tap(a, R.id.btnSave);
        assertTrue(idleUntil(a::isFinishing));
        assertEquals(text(R.string.set_success), ShadowToast.getTextOfLatestToast());
    }

    /** The form is filled from the server; the new password is saved there and logs in. */
    @Test
    public void changePassword() {
        logIn("demo1", "123456");
        ChangePswActivity a = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        assertTrue(idleUntil(() -> field(a, R.id.etDevice).equals("demo1@example.com")));
        assertEquals("5550100", field(a, R.id.etMom));
        assertEquals("demo1 " + text(R.string.chg_pwd), field(a, R.id.tvDevices));

        type(a, R.id.et_old_psw, "123456");
        type(a, R.id.et_new_psw, "654321");
        type(a, R.id.et_confirm_psw, "654321");
        tap(a, R.id.btnSubmit);
        assertTrue(idleUntil(a::isFinishing));
        assertTrue(requested("api_cpw.php?login=demo1&pw=123456&npw=654321&dno=demo1%40example.com&mon=5550100"));
        assertEquals(text(R.string.modify_login_agin), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, next());
        assertEquals("654321", prefs().getString("passWord"));
        try {
            // the new password is no default one: straight to the home screen
            assertEquals(BaseContentActivity.class, logInAs("demo1", "654321"));
        } finally {
            server.store().account("demo1").addProperty("pw", "123456");
        }
    }

    /** Password change checks: e-mail, phone and length, confirmation, old password, default passwords. */
    @Test
    public void passwordChangeChecks() {
        logIn("demo1", "123456");
        ChangePswActivity a = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        assertTrue(idleUntil(() -> field(a, R.id.etDevice).length() > 0));
        int sent = count("api_cpw.php");
        assertEquals(text(R.string.input_error), change(a, "123456", "1234", "1234"));
        assertEquals(text(R.string.empty_error), change(a, "", "654321", "654321"));
        assertEquals(text(R.string.compare_input_error), change(a, "123456", "654321", "654320"));
        assertEquals(text(R.string.password_error), change(a, "111111", "654321", "654321"));
        assertEquals(text(R.string.chg_pwd_hint), change(a, "123456", "111111", "111111"));
        type(a, R.id.etDevice, "demo1.example.com");
        assertEquals(text(R.string.input_error), change(a, "123456", "654321", "654321"));
        assertEquals(sent, count("api_cpw.php"));
    }

    /** Logging out (device details) asks first, clears the login, unregisters push and returns to the login. */
    @Test
    public void logOut() {
        logIn("demo1", "123456");
        DeviceDetail a = Robolectric.buildActivity(DeviceDetail.class).setup().get();
        tap(a, R.id.tvLOGOUT);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.logout_set), shadowOf(dialog).getTitle().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue(idleUntil(() -> requested("api_token.php?token=" + MelviDorApplication.channelId + "&")));
        Intent[] login = new Intent[1];
        assertTrue(idleUntil(() -> {
            for (Intent next = shadowOf(a).getNextStartedActivity(); next != null; next = shadowOf(a).getNextStartedActivity()) {
                if (next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                    login[0] = next;
                }
            }
            return login[0] != null;
        }));
        assertEquals("", login[0].getStringExtra("userName"));
        assertTrue(a.isFinishing());
        assertFalse(prefs().getBoolean(Config.ISLOGIN));
        assertEquals(0, prefs().getInt(Config.ZX_LOCSIZE));
        assertEquals("", prefs().getString("locate_info"));
        assertEquals("", MelviDorApplication.currentImei);
        boolean pushOff = false;
        for (Intent b : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            pushOff |= "PUSH_OFF".equals(b.getAction());
        }
        assertTrue(pushOff);
    }

    private static SharedPreferenceUtil prefs() {
        return MelviDorApplication.getSharedPreferenceUtil();
    }

    /** The login screen of a fresh install whose user has accepted the privacy policy. */
    private static LoginActivity loginScreen() {
        newInstall();
        prefs().putBoolean("isprivacy", true);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in on a fresh login screen; returns the screen the app goes on to. */
    private static Class<?> logInAs(String user, String password) {
        LoginActivity a = loginScreen();
        type(a, R.id.user_name, user);
        type(a, R.id.password, password);
        tap(a, R.id.login);
        assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(a::isFinishing));
        return next();
    }

    /** Taps login with the name and password; returns the toast it brings. */
    private static String tryLogin(LoginActivity a, String user, String password) {
        int toasts = ShadowToast.shownToastCount();
        type(a, R.id.user_name, user);
        type(a, R.id.password, password);
        tap(a, R.id.login);
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > toasts));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Submits a password change; returns the toast it brings. */
    private static String change(ChangePswActivity a, String old, String npw, String confirm) {
        int toasts = ShadowToast.shownToastCount();
        type(a, R.id.et_old_psw, old);
        type(a, R.id.et_new_psw, npw);
        type(a, R.id.et_confirm_psw, confirm);
        tap(a, R.id.btnSubmit);
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > toasts));
        return ShadowToast.getTextOfLatestToast();
    }

    private static Class<?> next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return intent == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String field(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper runs (ButterKnife takes a second tap only after that). */
    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
        idleUntil(() -> true);
    }

    /** An address on this machine where nothing answers. */
    private static String deadServer() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }

    /** Logout without network: no request goes out, yet the logout still ends on the login screen. */
    @Test
    public void logOutWithoutNetwork() {
        logIn("demo1", "123456");
        DeviceDetail a = Robolectric.buildActivity(DeviceDetail.class).setup().get();
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(a, R.id.tvLOGOUT);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue(idleUntil(a::isFinishing));
        assertEquals(LoginActivity.class, next());
        assertFalse(prefs().getBoolean(Config.ISLOGIN));
    }

    /** Auto-logon: a saved ordinary login signs in again with its saved password when the login screen next opens. */
    @Test
    public void autoLogonUsesTheSavedPassword() {
        logIn("demo1", "123456");
        MelviDorApplication.mInstance.autoLogon = true;
        int sent = count("api_mlist.php?login=demo1&pw=123456&");
        Config.logTime = 0;
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(idleUntil(() -> count("api_mlist.php?login=demo1&pw=123456&") == sent + 1));
    }
}
