/*
 * Keeps two parallel lists, fragments and titles, which addFrag fills together so that index i of
 * each belongs to the same page. getItem, getCount and getPageTitle read them by position. Add
 * pages before setting the adapter on a ViewPager, since nothing here notifies it of later
 * additions.
 */
package com.fendalix.mobile.searchlicence.Custom;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tab host (OnlineRegistration, Message, Report_Complain_Detail,
 * Activity_Hire_Driving_Van) with their tab titles, in the order they are added.
 */
public class Tab_PagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private final List<String> mFragmentTitleList = new ArrayList<String>();

    public Tab_PagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public void addFrag(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
