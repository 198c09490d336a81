package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the appointments hub (work and mine), titled for its TabLayout.
 */
public class CabinetAppPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public CabinetAppPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends a page; pages keep the order they were added in.
     */
    public void add(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
