/*
 * Ordered list of string key/value pairs, plus an optional byte array for media. Keys and values
 * live in two parallel lists that every add and remove change together, so index i in one matches
 * index i in the other. Duplicate keys are allowed, and lookups or removals by key act on the
 * first match.
 */
package com.alipay.android.shareassist.misc;

import android.text.TextUtils;

import java.util.ArrayList;

public class WeiboParameters {
	private ArrayList<String> keys = new ArrayList();
	private ArrayList<String> values = new ArrayList();
	private byte[] mediaData;

	public final byte[] getMediaData() {
		return this.mediaData;
	}

	public final void setMediaData(byte[] data) {
		this.mediaData = data;
	}

	public final void addParam(String key, String value) {
		// A pair with an empty or null key or value is dropped silently, unlike the int and long
		// variants, which always add.
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
			return;
		}
		this.keys.add(key);
		this.values.add(value);
	}

	public final void addIntParam(String key, int value) {
		this.keys.add(key);
		this.values.add(String.valueOf(value));
	}

	public final void addLongParam(String key, long value) {
		this.keys.add(key);
		this.values.add(String.valueOf(value));
	}

	public final void removeParam(String key) {
		int pos = this.keys.indexOf(key);
		if (pos >= 0) {
			this.keys.remove(pos);
			this.values.remove(pos);
		}
	}

	private int indexOfKey(String key) {
		if (this.keys.contains(key))
			return this.keys.indexOf(key);
		else {
			return -1;
		}
	}

	/**
	 * An out-of-range position returns an empty string here, while getValueAt returns null for it.
	 */
	public final String getKey(int pos) {
		if ((pos >= 0) && (pos < this.keys.size())) {
			return this.keys.get(pos);
		}

		return "";
	}

	public final String getValue(String key) {
		int pos = indexOfKey(key);
		if ((pos >= 0) && (pos < this.keys.size()))
			return this.values.get(pos);
		else {
			return null;
		}
	}

	public final String getValueAt(int pos) {
		if ((pos >= 0) && (pos < this.keys.size()))
			return this.values.get(pos);
		else {
			return null;
		}
	}

	public final int size() {
		return this.keys.size();
	}
}
