/*
 * Small helpers over String arrays; each expects a non-null array.
 */
package com.alipay.pushsdk.util;

/**
 * 数组工具类
 */
public final class StringArrayUtils {
	// string数组转换
	public static String join(String[] aSource) {
		// An empty array gives ""; {"a","b"} gives "a,b", and a null element appears as "null".
		String sReturn = "";

		for (int index = 0; index < aSource.length; index++) {
			if (index > 0) {
				sReturn += ",";
			}

			sReturn += aSource[index];
		}

		return sReturn;
	}

	// string数组中是否包含该元素
	public static boolean contains(String[] aSource, String sItem) {
		final boolean isReturn = false;

		// A null item is never found, even if the array holds null.
		if (sItem != null) {
			for (int index = 0; index < aSource.length; index++) {
				if (sItem.equals(aSource[index])) {
					return true;
				}
			}
		}

		return isReturn;
	}

	// string数组中是否包含子串
	public static boolean containsSubstring(String[] aSource, String sItem) {
		final boolean isReturn = false;

		for (int index = 0; index < aSource.length; index++) {
			// Null elements and a null item are skipped rather than matched.
			if (aSource[index] != null && sItem != null && aSource[index].contains(sItem)) {
				return true;
			}
		}

		return isReturn;
	}
}
