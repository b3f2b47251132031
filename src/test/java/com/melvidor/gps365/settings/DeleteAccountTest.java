package com.melvidor.gps365.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.home.HomeActivity;
import com.melvidor.gps365.startact.LoginActivity;

import org.junit.Test;

import java.time.Duration;

/** The settings tab deletes the account after the password is typed again. */
public class DeleteAccountTest extends SettingsTestBase {

    private static void delete(View settings, String password) {
        click(settings.findViewById(R.id.ll_delete_account));
        AlertDialog ask = dialog();
        ((EditText) ask.findViewById(R.id.edt_pwd)).setText(password);
        press(ask, DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void deleteAccountAfterThePasswordCheck() throws Exception {
        use(WATCH);
        HomeActivity home = home(R.id.tab_settings);
        View settings = home.getCurFragment().getView();
        delete(settings, "654321");
        assertEquals(text(R.string.password_error), toast());
        assertFalse(requested("api_delac.php"));

        delete(settings, "123456");
        assertTrue(idleUntil(() -> server.store().account("demo1") == null));
        sent("api_delac.php?login=demo1&pw=123456");
        assertTrue(idleUntil(() -> requested("api_token.php?token=")));
        settle();
        assertTrue(opened(home, LoginActivity.class));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the map tab's delayed first refresh comes due
    }
}
