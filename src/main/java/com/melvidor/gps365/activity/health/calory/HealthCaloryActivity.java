/*
 * Shows calorie history on two swipeable pages under a tab strip, a weekly chart fragment and a
 * monthly one. The fragment array sets the page order. The title array below must follow the same
 * order and length, because each tab gets its label by index.
 */
package com.melvidor.gps365.activity.health.calory;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.calory.fragment.CaloryOfMonthFragment;
import com.melvidor.gps365.activity.health.calory.fragment.CaloryOfWeekFragment;
import com.melvidor.gps365.base.BaseFragment;
import com.melvidor.gps365.base.BaseFragmentAdapter;
import com.melvidor.gps365.databinding.ActivityHealthCaloryBinding;
import com.melvidor.gps365.startact.BaseActivity;

import java.util.Arrays;

public class HealthCaloryActivity extends BaseActivity<ActivityHealthCaloryBinding> {

    /**
     * Index 0 is the week page and index 1 the month page, matching titles[0] and titles[1].
     */
    private BaseFragment[] mFragments = {new CaloryOfWeekFragment(), new CaloryOfMonthFragment()};
    private BaseFragmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.calory);
        mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(),
                Arrays.asList(mFragments));
        binding.includeLayoutContent.viewpager.setAdapter(mAdapter);

        String[] titles = new String[2];
        titles[0] = getString(R.string.week2);
        titles[1] =  getString(R.string.month);

        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = binding.includeLayoutContent.tabLayout
                    .newTab()
                    .setText(titles[i]);
            tab.setText(titles[i]);
            binding.includeLayoutContent.tabLayout.addTab(tab);
        }
        // setupWithViewPager rebuilds the tab strip from the adapter and replaces the tabs added
        // above, so the labels are written again in the loop below.
        binding.includeLayoutContent.tabLayout.setupWithViewPager(binding.includeLayoutContent.viewpager);

        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            // Each title index needs a matching adapter page, otherwise there is no tab at that
            // position to label.
            binding.includeLayoutContent.tabLayout.getTabAt(i).setText(title);
        }
    }
}
