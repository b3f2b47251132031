/*
 * Checks that each entry of the more and settings menus starts its expected screen, both on the
 * standalone screens and on the home screen's more and settings tabs. Entries are flat arrays of
 * alternating view id and target class, and opens walks them pair by pair. For each pair it clicks
 * the view and compares the class name of the next started activity. use(WATCH) must run first,
 * because it logs in and opens the home screen that home(tab) later reuses.
 */
package com.melvidor.gps365.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.AboutActivity;
import com.melvidor.gps365.activity.ConsoleActivity;
import com.melvidor.gps365.activity.health.HealthActivity;
import com.melvidor.gps365.activity.home.HomeActivity;
import com.melvidor.gps365.activity.safeRang.SafeRangeListActivity;
import com.melvidor.gps365.menuact.AttendanceActivity;
import com.melvidor.gps365.menuact.ChatActivity;
import com.melvidor.gps365.menuact.ClockActivity;
import com.melvidor.gps365.menuact.FaqActivity;
import com.melvidor.gps365.menuact.FindActivity;
import com.melvidor.gps365.menuact.LocModeActivity;
import com.melvidor.gps365.menuact.MineActivity;
import com.melvidor.gps365.menuact.MoreActivity;
import com.melvidor.gps365.menuact.OrbitActivity;
import com.melvidor.gps365.menuact.PrivacyActivity;
import com.melvidor.gps365.menuact.RangeActivity;
import com.melvidor.gps365.menuact.SavePowerActivity;
import com.melvidor.gps365.menuact.SilentActivity;
import com.melvidor.gps365.menuact.SupervisionActivity;
import com.melvidor.gps365.titleact.ChangePswActivity;
import com.melvidor.gps365.titleact.DeviceDetail;

import org.junit.Test;

/** Every entry of the more and settings menus, old screens and home tabs, opens its screen. */
public class MenusTest extends SettingsTestBase {

    /**
     * Pairs of view id and target class. The standalone more screen and the home more tab share
     * these, so both must send each of these ids to the same screen.
     */
    private static final Object[] MORE = {
            R.id.tvalarm, ClockActivity.class, R.id.tvsup, SupervisionActivity.class, R.id.tvfind, FindActivity.class,
            R.id.tvsil, SilentActivity.class, R.id.tvatt, AttendanceActivity.class, R.id.tvroute, OrbitActivity.class,
            R.id.tvsav, SavePowerActivity.class};

    /**
     * Shared in the same way by MineActivity and the home settings tab.
     */
    private static final Object[] SETTINGS = {
            R.id.tvimei, DeviceDetail.class, R.id.tvuptime, LocModeActivity.class, R.id.tvchgpw, ChangePswActivity.class,
            R.id.tvdisc, PrivacyActivity.class, R.id.tvfaq, FaqActivity.class};

    /**
     * Reads ids from even indexes and classes from odd ones, so the seven pairs of MORE give i =
     * 0, 2, …, 12. An odd-length array fails at entries[i + 1].
     */
    private static void opens(Activity activity, View menu, Object... entries) {
        for (int i = 0; i < entries.length; i += 2) {
            click(menu.findViewById((Integer) entries[i]));
            // next() consumes the started intent, so each assertion sees only what this click
            // opened. If nothing opened, it returns null and the assertion fails.
            assertEquals(((Class<?>) entries[i + 1]).getName(), next(activity));
        }
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        use(WATCH);
        MoreActivity more = start(MoreActivity.class);
        opens(more, more.getWindow().getDecorView(), MORE);
        // The fence entry opens RangeActivity here but SafeRangeListActivity on the home more tab,
        // so it is kept out of MORE.
        opens(more, more.getWindow().getDecorView(), R.id.tvfence, RangeActivity.class);

        MineActivity mine = start(MineActivity.class);
        opens(mine, mine.getWindow().getDecorView(), SETTINGS);
        // tvprivacy opens PrivacyActivity here but FaqActivity on the settings tab.
        opens(mine, mine.getWindow().getDecorView(), R.id.tvprivacy, PrivacyActivity.class);

        HomeActivity home = home(R.id.tab_more);
        View tab = home.getCurFragment().getView();
        // isShown needs the row and every ancestor visible, which is stricter than findViewById
        // merely returning the view.
        for (int row : new int[]{R.id.lyfind, R.id.lysil, R.id.lyalarm, R.id.lysup, R.id.Ly_health}) {
            assertTrue(tab.findViewById(row).isShown());
        }
        opens(home, tab, MORE);
        opens(home, tab, R.id.tvhealth, HealthActivity.class, R.id.ll_health, HealthActivity.class, R.id.ll_message, ChatActivity.class,
                R.id.ll_route_track, OrbitActivity.class, R.id.tvfence, SafeRangeListActivity.class);

        // Switching tabs changes the current fragment, so its view is fetched again before the
        // settings entries are clicked.
        click(home, R.id.tab_settings);
        tab = home.getCurFragment().getView();
        opens(home, tab, SETTINGS);
        opens(home, tab, R.id.tvprivacy, FaqActivity.class, R.id.tvcont, ConsoleActivity.class,
                R.id.ll_about, AboutActivity.class);
    }
}
