/*
 * Splash entry point. It records an action id from the launch extras, starts the Tcp service,
 * loads stored feature settings and settles the map type into Config, then opens WelcomeGoActivity
 * and finishes itself.
 */
package com.melvidor.gps365.startact;

import android.content.Intent;
import android.os.Bundle;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.base.Tcp;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.MapUtil;

public class WelcomeActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.welcome);
        try {
            // A missing extra or a non-integer "actionid" throws and is swallowed, so actionId
            // keeps its previous value.
            MelviDorApplication.mInstance.actionId = Integer.parseInt(getIntent().getExtras().getString("actionid"));
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent();
            intent.setClass(WelcomeActivity.this, Tcp.class);
            startService(intent);
        } catch (Exception e) {
        }

        // Runs before the next screen starts so Config already holds the stored settings and map
        // type.
        setMap();

        startActivityWithAnim(new Intent(WelcomeActivity.this, WelcomeGoActivity.class));
        finish();
    }

    private void setMap() {
        // Called before the zone, language and country checks below.
        MapUtil.getzone(this);

        Config.VOICE = preferenceUtil.getString(Config.ZX_VOICE);
        Config.HEALTH = preferenceUtil.getString(Config.ZX_HEALTH);
        Config.SILENT = preferenceUtil.getString(Config.ZX_SILENT);
        Config.FIND = preferenceUtil.getString(Config.ZX_FIND);
        Config.SUP = preferenceUtil.getString(Config.ZX_SUP);
        Config.ALARM = preferenceUtil.getString(Config.ZX_ALARM);

        // Stored 0 means unset. It becomes 4 when the zone is 8, the language is "chs" or "chi",
        // or the country is CN, and 2 otherwise. A stored 1 becomes 4. The result is written back,
        // so later launches read a nonzero value.
        Config.mapType = preferenceUtil.getInt(Config.ZX_MAP_TYPE);
        if (Config.mapType == 0) {
            if (Config.ZONE == 8 || Config.LANG.equals("chs") || Config.LANG.equals("chi")
                    || Config.CountryZipCode.equals("CN")) {
                Config.mapType = 4;
            } else {
                Config.mapType = 2;
            }
        } else if (Config.mapType == 1) {
            Config.mapType = 4;
        }
        preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
    }
}
