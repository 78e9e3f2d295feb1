/*
 * Backs a ViewPager with a fragment list from the caller: the page count is the list's size, and
 * each position returns the fragment at the same index.
 */
package com.module.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of MainActivity, one per fragment in the given list.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference and not copied, so the caller's list decides what each page shows.
     */
    private List<Fragment> list;

    public MainFragmentAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> list) {
        super(fm, behavior);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // No range check: a position outside the list throws IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
