/*
 * Adapter for a list of ShareItem objects. An item's own name and icon resource are used when they
 * are set, and otherwise the base class share-type lookups fill them in.
 */
package com.alipay.mobile.commonui.widget.hgridview.share;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.common.share.ShareItem;

import java.util.ArrayList;

public class ShareListAdapter extends ShareItemAdapter {

	public ShareListAdapter(Context context,ArrayList items) {
		super(context,items);
	}

	@Override
	int getBackgroundResource(ArrayList items,int position) {
		// The cast throws ClassCastException if the list holds anything other than ShareItem.
		return resolveIconResId((ShareItem)items.get(position));
	}
	
	@Override
	String getName(ArrayList items,int position){
		return resolveName((ShareItem)items.get(position));
	}
	
	/**
	 * A null item gives an empty label, and a null or empty name falls back to the share-type
	 * name.
	 */
	private String resolveName(ShareItem itemInfo) {
		if (itemInfo == null) {
			return "";
		}
		String name = itemInfo.getName();
		if (TextUtils.isEmpty(name)) {
			name = getName(itemInfo.getShareType());
		}
		return name;
	}
	
	
	/**
	 * A resource id of 0 counts as unset, and the fallback lookup may itself return 0 for an
	 * unknown type.
	 */
	private int resolveIconResId(ShareItem itemInfo) {
		int resId = 0;
		if (itemInfo == null) {
			return resId;
		}
		resId = itemInfo.getResId();
		if (resId == 0) {
			resId = getIconResId(itemInfo.getShareType());
		}
		return resId;
	}

}
