package com.alipay.mobile.beehive.template.view;

import android.view.View;

/**
 * Click handler bound to one interaction and its position, forwarding to the view's listener at
 * click time.
 */
final class InteractClickListener implements View.OnClickListener {
	final CardInteractView.Interaction interaction;
	final int position;
	final CardInteractView interactView;

	InteractClickListener(CardInteractView paramInteractiveViewGroup,
                          CardInteractView.Interaction paramInteraction, int paramInt) {
		interactView = paramInteractiveViewGroup;
		interaction = paramInteraction;
		position = paramInt;
	}

	@Override
	public final void onClick(View paramView) {
		// The listener is read on every click, so one set after binding still receives clicks.
		if (interactView.onItemClickListener != null){
			interactView.onItemClickListener.onItemClick(paramView, interaction,
					position);
		}
	}
}
