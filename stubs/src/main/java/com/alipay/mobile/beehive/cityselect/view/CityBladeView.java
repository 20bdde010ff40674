package com.alipay.mobile.beehive.cityselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the city picker's index bar: one letter per row; a tap tells the listener the
 * letter.
 */
public class CityBladeView extends LinearLayout {

    public interface OnCityBladeViewItemClickListener {
        void onItemClick(String letter);
    }

    private OnCityBladeViewItemClickListener listener;

    public CityBladeView(Context context) {
        this(context, null);
    }

    public CityBladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnCityBladeViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setLetters(Iterable<String> letters) {
        removeAllViews();
        for (final String letter : letters) {
            TextView view = new TextView(getContext());
            view.setText(letter);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(letter);
                    }
                }
            });
            addView(view);
        }
    }
}
