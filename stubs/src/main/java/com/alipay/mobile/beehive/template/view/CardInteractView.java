package com.alipay.mobile.beehive.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the beehive card's row of interactions (like, comment ...): one text per
 * interaction; a click tells the listener which one.
 */
public class CardInteractView extends LinearLayout {
    OnItemClickListener onItemClickListener;

    /** One interaction: its text and the value the caller gets back. */
    public static class Interaction {
        public String text;
        public Object data;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Interaction interaction, int position);
    }

    public CardInteractView(Context context) {
        super(context);
    }

    public CardInteractView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setInteractions(List<Interaction> interactions) {
        removeAllViews();
        for (int i = 0; i < interactions.size(); i++) {
            Interaction interaction = interactions.get(i);
            TextView view = new TextView(getContext());
            view.setText(interaction.text);
            view.setOnClickListener(new InteractClickListener(this, interaction, i));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
