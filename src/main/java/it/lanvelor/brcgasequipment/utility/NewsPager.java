/*
 * Supplies the news tabs to a ViewPager, creating a new GeneralNews for position 0 and a new
 * RacingNews for position 1. The tab count comes from the constructor, and getItem returns null
 * for any position beyond 1.
 */
package it.lanvelor.brcgasequipment.utility;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import it.lanvelor.brcgasequipment.ui.fragment.GeneralNews;
import it.lanvelor.brcgasequipment.ui.fragment.RacingNews;

public class NewsPager extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public NewsPager(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return new GeneralNews();
                case 1:
                    return new RacingNews();
                default:
                    return null;
            }
    }

    @Override
    public int getCount() {
            return mNumOfTabs;
    }
}
