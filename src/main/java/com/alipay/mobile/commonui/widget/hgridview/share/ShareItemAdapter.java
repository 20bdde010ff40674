/*
 * Builds the cells of a share grid, where each cell is a vertical layout with a 50dp icon above a
 * single-line white label. getView creates the cell and calls two abstract hooks, which subclasses
 * implement to choose the icon background and the label for the item at a position. The protected
 * lookups getIconResId and getName(int) turn a share-type code into a drawable or a string
 * resource, and subclasses use them directly or as fallbacks. The list passed to the constructor
 * is stored as given, so getCount and getItem reflect later changes to it.
 */
package com.alipay.mobile.commonui.widget.hgridview.share;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.ui.R;

import java.util.ArrayList;

public abstract  class ShareItemAdapter extends BaseAdapter {
	/**
	 * Element type is left to subclasses, which cast elements inside the hooks.
	 */
	private final ArrayList items;
	private final Context context;
	
	
	/**
	 * items must be non-null, because getCount calls size() on it without a check.
	 */
	public ShareItemAdapter(Context context,ArrayList items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		// A new cell is built on every call and nothing is kept between calls.
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		ImageView logo = new ImageView(context);
		logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		Resources rc = context.getResources();
		// The 50dp size is scaled by screen density, so a density of 2.0 gives a 100 px square
		// icon.
		int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, rc.getDisplayMetrics());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize,iconSize);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, rc.getDisplayMetrics());
		logo.setLayoutParams(params);
		// The image is the same selector for every cell, so what tells items apart is the
		// background set on the next line.
		logo.setImageResource(R.drawable.selector_share_item);
		// The resource id comes from the subclass hook and must be a valid drawable, or 0 for no
		// background.
		logo.setBackgroundResource(getBackgroundResource(items,position));
		logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		root.addView(logo);
		TextView txt = new TextView(context);
		// This is opaque white in ARGB.
		txt.setTextColor(0xffffffff);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		txt.setSingleLine();
		txt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 14dp bottom margin under the label sets the vertical gap between rows of cells.
		params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, rc.getDisplayMetrics());
		txt.setLayoutParams(params);
		txt.setText(getName(items,position));
		root.addView(txt);
		return root;
	}

	abstract int getBackgroundResource(ArrayList items,int position);
	
	abstract String getName(ArrayList items,int position);
	
	/**
	 * Codes are matched exactly, so any code with no case returns 0. For example, 8 | 16 = 24 has
	 * no case and yields 0, not either icon.
	 */
	protected int getIconResId(int shareType) {
		int resId = 0;
		switch (shareType) {
		case 64:
			resId = R.drawable.share_logo_laiwang;
			break;
		case 1024:
			resId = R.drawable.share_logo_contact;
			break;
		case 128:
			resId = R.drawable.share_logo_laiwang_timeline;
			break;
		case 512:
			resId = R.drawable.share_logo_qq;
			break;
		case 256:
			resId = R.drawable.share_logo_qzone;
			break;
		
		case 4:
			resId = R.drawable.share_logo_weibo;
			break;
		case 2:
			resId = R.drawable.share_logo_sms;
			break;
		case 8:
			resId = R.drawable.share_logo_weixin;
			break;
		case 16:
			resId = R.drawable.share_logo_weixin_timeline;
			break;
		case 32:
			resId = R.drawable.share_logo_linkcopy;
			break;			
		}
		return resId;
	}
	
	protected String getName(int shareType){
		// Starts from the mini_str_null resource, so an unmatched code still returns a real string
		// resource instead of failing in getString.
		int resId = R.string.mini_str_null;
		switch (shareType) {
		case 64:
			resId = R.string.share_name_laiwang;
			break;
		case 1024:
			resId = R.string.share_name_contact;
			break;
		case 128:
			resId = R.string.share_name_laiwang_timeline;
			break;
		case 512:
			resId = R.string.share_name_qq;
			break;
		case 256:
			resId = R.string.share_name_qzone;
			break;
		case 4:
			resId = R.string.share_name_weibo;
			break;
		case 2:
			resId = R.string.share_name_sms;
			break;
		case 8:
			resId = R.string.share_name_weixin;
			break;
		case 16:
			resId = R.string.share_name_weixin_timeline;
			break;
		case 32:
			resId = R.string.share_name_linkcopy;
			break;			
		}
		return context.getString(resId);
	}
	
}
