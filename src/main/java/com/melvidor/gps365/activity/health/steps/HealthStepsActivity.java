/*
 * Shows step data in three tabs (day, week and month), each a fragment paged by a ViewPager in the
 * bound layout. onCreate sets the title and wraps the fragments in an adapter for the ViewPager.
 * It then adds labelled tabs, links the TabLayout to the pager, and sets the labels again
 * afterwards.
 */
package com.melvidor.gps365.activity.health.steps;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.steps.tab.TabStepsDayFragment;
import com.melvidor.gps365.activity.health.steps.tab.TabStepsMonthFragment;
import com.melvidor.gps365.activity.health.steps.tab.TabStepsWeekFragment;
import com.melvidor.gps365.base.BaseFragment;
import com.melvidor.gps365.base.BaseFragmentAdapter;
import com.melvidor.gps365.databinding.ActivityHealthStepsBinding;
import com.melvidor.gps365.startact.BaseActivity;

import java.util.Arrays;

public class HealthStepsActivity extends BaseActivity<ActivityHealthStepsBinding> {
    /**
     * Created once per activity instance; array position decides which page each tab shows.
     */
    private BaseFragment[] mFragments = new BaseFragment[]{new TabStepsDayFragment(),
            new TabStepsWeekFragment(), new TabStepsMonthFragment()};
    private BaseFragmentAdapter mAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setTitle(R.string.steps);
        mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), Arrays.asList(mFragments));
        binding.includeLayoutContent.viewpager.setAdapter(mAdapter);

        // Order must match mFragments, because tab i is labelled with tabTexts[i] and shows page
        // i.
        String[] tabTexts = new String[]{getString(R.string.day), getString(R.string.week2), getString(R.string.month)};
        // The bound 3 matches the lengths of both tabTexts and mFragments.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = binding.includeLayoutContent.tabLayout.newTab().setText(tabTexts[i]);
            tab.setText(tabTexts[i]);
            binding.includeLayoutContent.tabLayout.addTab(tab);
        }
        binding.includeLayoutContent.tabLayout.setupWithViewPager(binding.includeLayoutContent.viewpager);
        // setupWithViewPager rebuilds the tabs from the adapter, so set the titles again
        for (int i = 0; i < 3; i++) {
            String tabText = tabTexts[i];
            // getTabAt relies on the adapter supplying at least three pages after the TabLayout
            // has been linked to the ViewPager.
            binding.includeLayoutContent.tabLayout.getTabAt(i).setText(tabText);
        }

    }


}
