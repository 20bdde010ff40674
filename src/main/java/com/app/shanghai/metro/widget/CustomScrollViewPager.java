/*
 * A ViewPager that can lock swiping on every page except the first. A page-change listener records
 * the selected page in position and clears scrollable when page 1 is selected. The touch overrides
 * pass events to ViewPager only on page 0 or while scrollable is true. After page 1 has been
 * reached, swiping stays off until setScrollable(true) is called.
 */
package com.app.shanghai.metro.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomScrollViewPager extends ViewPager {

   private boolean scrollable = true;

   /**
    * Last selected page index; it is 0 until the listener reports a page change.
    */
   private int position;

    public CustomScrollViewPager(@NonNull Context context) {
        super(context);
        addListener();
    }

    public CustomScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addListener();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Page 0 keeps normal ViewPager interception. On other pages, interception only happens
        // when the scrollable flag is set.
        if(position == 0){
            return super.onInterceptTouchEvent(event);
        } else {
            return scrollable && super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so the pager does not move.
        if(position != 0 && !scrollable){
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void addListener(){
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                position = page;
                // Only page 1 turns swiping off; selecting any other page leaves the flag as it
                // was.
                if(position == 1){
                    scrollable = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
