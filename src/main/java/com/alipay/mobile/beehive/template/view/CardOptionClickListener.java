/*
 * Forwards a click on one card option to the card view's listener with the clicked view, the
 * option item and the holder's view; with no listener set the click is only logged.
 */
package com.alipay.mobile.beehive.template.view;

import android.view.View;

import com.alipay.mobile.common.logging.api.LoggerFactory;

final class CardOptionClickListener implements View.OnClickListener {
	final CardOptionView.CardOptionItem item;
	final CardOptionHolder itemHolder;
	final CardOptionView cardOptionView;

	CardOptionClickListener(CardOptionView paramListCardOption,
                            CardOptionView.CardOptionItem paramCardOptionItem,
                            CardOptionHolder paramCardOptionItemHolder) {
		cardOptionView = paramListCardOption;
		item = paramCardOptionItem;
		itemHolder = paramCardOptionItemHolder;
	}

	@Override
	public final void onClick(View paramView) {
		// The listener is read at click time, so one set on the card view after this object is
		// built still gets the click.
		if (cardOptionView.mListner != null) {
			cardOptionView.mListner.onCardOptionClick(paramView,
					item, itemHolder.cardOptionView);
		} else {
			LoggerFactory.getTraceLogger().debug(CardOptionView.TAG, "mListner is null");
		}
	}
}
