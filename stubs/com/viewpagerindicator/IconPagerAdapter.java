/*
 * Stand-in for ViewPagerIndicator's IconPagerAdapter (served only for the old support library's
 * ViewPager): an adapter that can give each page an icon.
 */
package com.viewpagerindicator;

public interface IconPagerAdapter {

    int getIconResId(int index);

}
