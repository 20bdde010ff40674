/*
 * Forwards a click on one interaction entry to the owning view's item listener, with the entry and
 * position fixed at construction; with no listener set the click is dropped silently.
 */
package com.alipay.mobile.beehive.template.view;

import android.view.View;

final class InteractClickListener implements View.OnClickListener {
	final CardInteractView.Interaction interaction;
	final int position;
	final CardInteractView interactView;

	InteractClickListener(CardInteractView interactView,
                          CardInteractView.Interaction interaction, int position) {
		this.interactView = interactView;
		this.interaction = interaction;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (interactView.onItemClickListener != null){
			interactView.onItemClickListener.onItemClick(view, interaction,
					position);
		}
	}
}
