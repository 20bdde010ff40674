package com.app.shanghai.metro.utils;

import android.support.v4.view.ViewPager;

/**
 * Page listener of a banner pager that only reports which page became the selected one.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public interface onPageSelectListener {
        void onPageSelectListener(int index);
    }

    private final onPageSelectListener listener;

    public PageChangeListener(onPageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null) {
            listener.onPageSelectListener(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
