/*
 * Backs a ViewPager with a fixed list of fragments: page i is fragments.get(i) and the page count
 * is the list size. Both calls read the same list the caller passed in.
 */
package com.obvario.quanwu.app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page a fragment, in the order of the list (tabbed pages of a screen).
 */
public class MyOderViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MyOderViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at STARTED, so only the
        // visible page reaches onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The caller's list is held as is, so a later change to it needs notifyDataSetChanged
        // before the pager shows it.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
