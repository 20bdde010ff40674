package com.alipay.mobile.beehive.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the beehive card's option list (a menu under a card): one text per option; a click
 * tells the listener which option of which view.
 */
public class CardOptionView extends LinearLayout {
    static final String TAG = "CardOptionView";
    OnCardOptionClickListener mListner;

    /** One option: its text and the value the caller gets back. */
    public static class CardOptionItem {
        public String title;
        public Object data;
    }

    public interface OnCardOptionClickListener {
        void onCardOptionClick(View view, CardOptionItem item, CardOptionView cardOptionView);
    }

    public CardOptionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CardOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCardOptionClickListener(OnCardOptionClickListener listener) {
        this.mListner = listener;
    }

    public void setOptions(List<CardOptionItem> items) {
        removeAllViews();
        CardOptionHolder holder = new CardOptionHolder(this);
        for (CardOptionItem item : items) {
            TextView view = new TextView(getContext());
            view.setText(item.title);
            view.setOnClickListener(new CardOptionClickListener(this, item, holder));
            addView(view);
        }
    }
}
