/*
 * Supplies a two-page fragment pager whose tabs are titled from the titles array; both pages are
 * plain Fragment instances.
 */
package com.dranobex.chisha.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ContainerPageAdapter extends FragmentPagerAdapter {
    public ContainerPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Indexed by getPageTitle, so it must hold one title for each page counted by getCount.
     */
    String[] titles = {"发现", "关注"};

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // Positions other than 0 and 1 match no case and return null.
        switch (position) {
            case 0:
                fragment = new Fragment();
                break;
            case 1:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
