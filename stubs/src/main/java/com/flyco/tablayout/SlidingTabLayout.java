// Stand-in for FlycoTabLayout 2.x's SlidingTabLayout (not served): a row of tab titles bound to a
// ViewPager; a tap selects the page, a page change marks its tab, with an indicator and underline.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private ViewPager viewPager;
    private int currentTab;
    private int textSelectColor = 0xFF333333;
    private int textUnselectColor = 0xFF999999;
    private float textSize = 14;
    private float tabWidth;
    private float tabPadding = 20;
    private boolean tabSpaceEqual;
    private int indicatorColor = 0xFF1E88E5;
    private float indicatorHeight = 2;
    private float indicatorWidth;
    private int underlineColor;
    private float underlineHeight;
    private int underlineGravity = Gravity.BOTTOM;
    private int dividerColor;
    private float dividerWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        this.viewPager = viewPager;
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            int index = i;
            tab.setOnClickListener(v -> setCurrentTab(index));
            tabs.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabs();
            }
        });
        currentTab = viewPager.getCurrentItem();
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setTextSelectColor(int color) { textSelectColor = color; updateTabs(); }
    public void setTextUnselectColor(int color) { textUnselectColor = color; updateTabs(); }
    public void setTextsize(float size) { textSize = size; updateTabs(); }
    public void setTabWidth(float width) { tabWidth = width; updateTabs(); }
    public void setTabPadding(float padding) { tabPadding = padding; updateTabs(); }
    public void setTabSpaceEqual(boolean equal) { tabSpaceEqual = equal; updateTabs(); }
    public void setIndicatorColor(int color) { indicatorColor = color; invalidate(); }
    public void setIndicatorHeight(float height) { indicatorHeight = height; invalidate(); }
    public void setIndicatorWidth(float width) { indicatorWidth = width; invalidate(); }
    public void setUnderlineColor(int color) { underlineColor = color; invalidate(); }
    public void setUnderlineHeight(float height) { underlineHeight = height; invalidate(); }
    public void setUnderlineGravity(int gravity) { underlineGravity = gravity; invalidate(); }
    public void setDividerColor(int color) { dividerColor = color; invalidate(); }
    public void setDividerWidth(float width) { dividerWidth = width; invalidate(); }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            int padding = (int) dp(tabPadding);
            tab.setPadding(padding, 0, padding, 0);
            LinearLayout.LayoutParams params = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(tabWidth > 0 ? (int) dp(tabWidth) : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(params);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        if (underlineHeight > 0) {
            paint.setColor(underlineColor);
            float top = underlineGravity == Gravity.BOTTOM ? height - dp(underlineHeight) : 0;
            canvas.drawRect(0, top, tabs.getWidth(), top + dp(underlineHeight), paint);
        }
        if (dividerWidth > 0) {
            paint.setColor(dividerColor);
            for (int i = 0; i < tabs.getChildCount() - 1; i++) {
                float x = tabs.getChildAt(i).getRight();
                canvas.drawRect(x, height / 4f, x + dp(dividerWidth), height * 3 / 4f, paint);
            }
        }
        if (currentTab < tabs.getChildCount() && indicatorHeight > 0) {
            android.view.View tab = tabs.getChildAt(currentTab);
            float width = indicatorWidth > 0 ? dp(indicatorWidth) : tab.getWidth();
            float left = tab.getLeft() + (tab.getWidth() - width) / 2;
            paint.setColor(indicatorColor);
            canvas.drawRect(left, height - dp(indicatorHeight), left + width, height, paint);
        }
    }
}
