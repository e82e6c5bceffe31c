package com.telrelio.core.view.simplecallback;

import androidx.viewpager.widget.ViewPager;

/**
 * Empty ViewPager page change listener; override only the callbacks needed.
 */
public class SimpleOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
