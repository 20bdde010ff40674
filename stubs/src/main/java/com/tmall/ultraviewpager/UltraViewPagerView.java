// Stand-in for UltraViewPager 1.0.7 (com.alibaba.android:ultraviewpager, not served): the pager
// inside UltraViewPager, a plain ViewPager.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class UltraViewPagerView extends ViewPager {

    public UltraViewPagerView(Context context) {
        super(context);
    }

    public UltraViewPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
