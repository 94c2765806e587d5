/*
 * Feeds a ViewPager with one ViewPagerArticleItem fragment per navigation item, built on demand by
 * position. FragmentStatePagerAdapter drops and saves fragments that leave the pager, so getItem
 * may run again for the same position.
 */
package de.rensavo.handelsblatt.adapters.handelsblatt;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import de.rensavo.handelsblatt.fragments.ViewPagerArticleItem;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;

import java.util.List;

public class NavigationItemPagerAdapter extends FragmentStatePagerAdapter {
    private final List<AbstractNavigationItem> mNavigationItems;

    public NavigationItemPagerAdapter(FragmentManager fm, List<AbstractNavigationItem> navigationItems) {
        super(fm);
        // The list is kept by reference, not copied.
        mNavigationItems = navigationItems;
    }

    @Override
    public Fragment getItem(int i) {
        return ViewPagerArticleItem.newInstance(mNavigationItems.get(i));
    }

    @Override
    public int getCount() {
        return mNavigationItems.size();
    }
}
