/*
 * Inflates a two-button row into itself and exposes the buttons through a ButtonHolder.
 * setButtonTexts shows each button only when it has text. PopListItemView creates one row for each
 * pair of option labels and sets the tags and click listeners through the holder.
 */
package com.alipay.mobile.beehive.template.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.commonui.widget.APTextView;

/**
 * 复用的组合按钮view.可显示左右两个文本或只显示左侧按钮
 *
 */
final class CombinedButtonView extends LinearLayout {

    private ButtonHolder holder;

    final MessagePopMenu menu;

    public CombinedButtonView(MessagePopMenu popMenu, Context context) {
        super(context);
        this.menu = popMenu;
        initViews(context);
    }

    private void initViews(Context context) {
        // With attachToRoot true, the returned view is this layout itself, so the buttons are
        // found among its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_btn_combined, this, true);
        holder = new ButtonHolder(menu, (byte) 0);
        holder.leftButton = (APTextView) view.findViewById(R.id.left_btn);
        holder.rightButton = (APTextView) view.findViewById(R.id.right_btn);
    }

    /**
     * A null or empty text makes that button INVISIBLE rather than GONE, so it keeps its space and
     * a lone left button stays in the same place as in paired rows.
     */
    public final void setButtonTexts(String leftBtnText, String rightBtnText) {
        if (!TextUtils.isEmpty(leftBtnText)) {
            holder.leftButton.setText(leftBtnText);
            holder.leftButton.setVisibility(VISIBLE);
        } else {
            holder.leftButton.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(rightBtnText)) {
            holder.rightButton.setText(rightBtnText);
            holder.rightButton.setVisibility(VISIBLE);
        } else {
            holder.rightButton.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Returns the same holder on every call.
     */
    public final ButtonHolder getButtons() {
        return holder;
    }

}
