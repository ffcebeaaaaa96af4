/*
 * Serves a fixed list of fragments to a ViewPager. The count is the list size, or 0 when the list
 * is null, and page i is the fragment at index i.
 */
package com.zalnono.mystore.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class OrderFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Holds the caller's list by reference; after changing it, notifyDataSetChanged must be called
     * for the pager to see the change.
     */
    public List<Fragment> fragments;

    public OrderFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Passes behavior to FragmentPagerAdapter, which uses it to decide how pages that are not
     * current are lifecycle-limited.
     */
    public OrderFragmentAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
