/*
 * Pager adapter that serves fragments from a list, with optional page titles. setFragments removes
 * the old fragments from the FragmentManager, swaps in the new list and notifies the pager.
 * Because getItemPosition always returns POSITION_NONE, every page is rebuilt on notify.
 */
package com.melvidor.gps365.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Starts empty, so the setFragments call in the titled constructor has nothing to remove.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles;


    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        mTitles = titles;
        setFragments(fm, fragmentList, titles);
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    public void setFragments(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        this.mTitles = titles;
        if (this.fragmentList != null){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for(Fragment f:this.fragmentList){
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            // Completes the removal right away, so the pager cannot find the old fragments by
            // their tags and calls getItem for the new ones.
            fragmentManager.executePendingTransactions();
        }
        this.fragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title when titles are null or empty.
        if (!CollectionUtils.isEmpty(mTitles))
            return mTitles.get(position);
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
