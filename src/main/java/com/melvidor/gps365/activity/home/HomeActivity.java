/*
 * Builds the three tab fragments in onCreate and adds all of them to home_container in one
 * transaction, with every tab except curIndex hidden. Tabs then switch by hide and show, so each
 * fragment keeps its state. The bottom bar's selection drives showTab, which also passes the new
 * index to every fragment through tabChange. mapChange replaces fragment 0 with a new one for the
 * current Config.mapType and moves to the map tab.
 */
package com.melvidor.gps365.activity.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.home.tab.TabLocateFragmentBmap;
import com.melvidor.gps365.activity.home.tab.TabLocateFragmentGmap;
import com.melvidor.gps365.activity.home.tab.TabMoreFragment;
import com.melvidor.gps365.activity.home.tab.TabSettingsFragment;
import com.melvidor.gps365.base.TabBaseFragment2;
import com.melvidor.gps365.databinding.ActivityHomeBinding;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;

/**
 * The main screen after login: a bottom bar over three tabs, the current device on the map (Google
 * for map type 2, Baidu otherwise), More and Settings. All tabs are added at once and the ones
 * not selected are hidden.
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding> {

    /**
     * The position in this array is the tab's index into fragments, so it must match the order in
     * which onCreate fills fragments.
     */
    private static final int[] TAB_IDS = {R.id.tab_locate, R.id.tab_more, R.id.tab_settings};

    private final TabBaseFragment2[] fragments = new TabBaseFragment2[TAB_IDS.length];
    private int curIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments[0] = newMapFragment();
        fragments[1] = new TabMoreFragment();
        fragments[2] = new TabSettingsFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After a recreate, the old fragments are restored into the container; removing them first
        // keeps them from showing under the new ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.home_container) {
                transaction.remove(restored);
            }
        }
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.home_container, fragments[i]);
            // curIndex is 0 here, so only the map tab is left visible.
            if (i != curIndex) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        binding.bottomBar.setOnItemSelectedListener(item -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == item.getItemId()) {
                    showTab(i);
                }
            }
            // Returning true lets the bar mark the item as selected; an id that is not in TAB_IDS
            // changes nothing.
            return true;
        });
    }

    private TabBaseFragment2 newMapFragment() {
        if (Config.mapType == 2) {
            return new TabLocateFragmentGmap();
        }
        return new TabLocateFragmentBmap();
    }

    private void showTab(int index) {
        // Reselecting the tab already shown does nothing, and tabChange is not called.
        if (index == curIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[curIndex]);
        // curIndex changes before tabChange runs, so getCurIndex and getCurFragment already report
        // the new tab inside those calls.
        curIndex = index;
        transaction.show(fragments[index]);
        transaction.commit();
        // Every fragment, hidden ones included, is told the new index.
        for (TabBaseFragment2 fragment : fragments) {
            fragment.tabChange(index);
        }
    }

    public int getCurIndex() {
        return curIndex;
    }

    public Fragment getCurFragment() {
        return fragments[curIndex];
    }

    /**
     * The map type was changed in the settings: the map tab is made anew for it and shown.
     */
    public void mapChange() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The old map fragment is removed rather than hidden, because a new one for the chosen map
        // type takes its place.
        transaction.remove(fragments[0]);
        if (curIndex != 0) {
            transaction.hide(fragments[curIndex]);
        }
        // The map tab becomes current right here, so any showTab that the bar selection below
        // triggers sees index equal to curIndex and returns.
        curIndex = 0;
        fragments[0] = newMapFragment();
        transaction.add(R.id.home_container, fragments[0]);
        transaction.commit();
        binding.bottomBar.setSelectedItemId(R.id.tab_locate);
    }
}
