/*
 * Supplies a ViewPager with fragments in the order they were added, with optional page titles kept
 * in a second list that runs in step with the first.
 */
package com.garnonex.dayabs.Helpers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call replaces the fragment's arguments with a Bundle holding its page index under
        // "pager_position".
        Fragment fragment = fragments.get(position);
        Bundle data = new Bundle();
        data.putInt("pager_position", position);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * Adds no title, so titles drift out of step with fragments if this overload is mixed with the
     * titled one.
     */
    public void setFragment(Fragment fragment) {
        this.fragments.add(fragment);
    }

    public void setFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    /**
     * Returns the live list, so adding to it changes getCount.
     */
    public ArrayList<Fragment> getArrayList() {
        return fragments;
    }

    /**
     * Indexes titles by page position; this only lines up when every page was added with the
     * two-argument setFragment.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
