/*
 * Adapter whose list holds Integer share-type codes, each passed straight to the base class
 * lookups for both icon and label.
 */
package com.alipay.mobile.commonui.widget.hgridview.share;

import android.content.Context;

import java.util.ArrayList;

public class ShareTypeAdapter extends ShareItemAdapter {
	public ShareTypeAdapter(Context context,ArrayList items) {
		super(context,items);
	}

	@Override
	int getBackgroundResource(ArrayList items,int position) {
		// A null element throws NullPointerException on unboxing, and a non-Integer element fails
		// the cast.
		return getIconResId(((Integer)items.get(position)).intValue());
	}

	@Override
	String getName(ArrayList items, int position) {
		return getName(((Integer)items.get(position)).intValue());
	}

}
