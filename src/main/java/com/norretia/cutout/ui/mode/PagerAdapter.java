/*
 * Supplies a ViewPager with one ModeFragment per ModeKeyEntity in the list, using each entity's
 * name as the tab title; the page count follows the list size.
 */
package com.norretia.cutout.ui.mode;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {

    private List<ModeKeyEntity> mData;


    public PagerAdapter(FragmentManager fm, List<ModeKeyEntity> mData) {
        // Only the visible page's fragment is resumed; the others go no further than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mData = mData;
    }

    @Override
    public Fragment getItem(int position) {
        return new ModeFragment(mData.get(position));
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getName();
    }
}
