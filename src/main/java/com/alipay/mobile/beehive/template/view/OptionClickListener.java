/*
 * Created for each list row by PopItemAdapter. It forwards an option button click to the menu's
 * item listener with the row position and the clicked button's index, and only logs when no
 * listener is set.
 */
package com.alipay.mobile.beehive.template.view;

import com.alipay.mobile.common.logging.api.LoggerFactory;

final class OptionClickListener implements OptionBtnClickListener {

    final PopItemAdapter adapter;

    final int position;

    OptionClickListener(PopItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onOptionClick(int btnIndex) {
        LoggerFactory.getTraceLogger().debug(MessagePopMenu.TAG,
                String.format("OptionBtnClick: position = %d, btnCount = %d ", position, btnIndex));
        // The listener is read at click time, so one set after the row was bound is still used.
        if (adapter.menu.mListener != null) {
            adapter.menu.mListener.onItemOptionsClick(position, btnIndex);
        } else {
            LoggerFactory.getTraceLogger().debug(MessagePopMenu.TAG,
                    "OptionBtnClick: mListener is null");
        }
    }
}
