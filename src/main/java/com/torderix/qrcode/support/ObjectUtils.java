/*
 * Null- and blank-aware helpers for strings, collections, arrays and paths, plus asset reading.
 * The string checks funnel through isBlank, which treats null, whitespace-only text and the
 * literal word null alike, so every isNotEmpty, allNotEmpty and anyBlank variant follows that
 * rule. Many short-named methods only delegate to these.
 */
package com.torderix.qrcode.support;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;

public class ObjectUtils {
	public static boolean isNull(Object object) {
		return object == null;
	}

	/**
	 * 如果{@param otherObject}不是空，则将其拷贝到{@param destObject}中
	 *
	 * @param otherObject
	 * @param destObject
	 * @param <T>
	 */
	public static <T> void copyCollection(final Collection<T> otherObject, final Collection<T> destObject) {
		// A null destination is left alone. Otherwise it is always cleared, so a null or empty
		// source leaves it empty rather than unchanged.
		if (! isNull(destObject)) {
			destObject.clear();
			if (isNotEmptyCollection(otherObject)) {
				for (T obj : otherObject) {
					destObject.add(obj);
				}
			}
		}
	}

	/**
	 * 是否不是空
	 *
	 * @param coll
	 * @return
	 */
	public static boolean isNotEmptyCollection(Collection coll) {
		return ! isNull(coll) && coll.size() > 0;
	}

	/**
	 * 如果{@param text}部位空并且包含{@param part}，则换回真值
	 * @param text
	 * @param part
	 * @return
	 */
	public static boolean containsIfBothPresent(String text, String part) {
		// Either string blank, including the text null, gives false.
		return allNotEmpty(text, part) ? text.contains(part) : false;
	}

	public static boolean equalsIfBothPresent(String o1, String o2) {
		// Unlike isEqual, two nulls give false here.
		return !isNull(o1) && !isNull(o2) ? o1.equals(o2) : false;
	}

	public static String concatNonEmpty(String... stringArray) {
		// A null or empty array gives null, but an array of only blank strings gives the empty
		// string.
		if (stringArray == null || stringArray.length == 0) {
			return null;
		}
		StringBuffer buffer = new StringBuffer();
		for (String str : stringArray) {
			if (isNotEmpty(str)) buffer.append(str);
		}
		return buffer.toString();
	}

	/**
	 * An empty array passes and returns true; a null array returns false.
	 */
	public static boolean allNotEmpty(String... stringArray) {
		if (isNull(stringArray)) {
			return false;
		}
		for (String str : stringArray) {
			if (! isNotEmpty(str)) return false;
		}
		return true;
	}

	public static boolean allNotNull(Object... objectArray) {
		if (isNull(objectArray)) {
			return false;
		}
		for (Object obj : objectArray) {
			if (isNull(obj)) return false;
		}
		return true;
	}

	/**
	 * A null array counts as blank, while an empty array returns false.
	 */
	public static boolean anyBlank(String... stringArray) {
		if (isNull(stringArray)) {
			return true;
		}
		for (String str : stringArray) {
			if (isBlank(str)) return true;
		}
		return false;
	}

	public static boolean isNotEmpty(String str) {
		return ! isBlank(str);
	}

	/**
	 * 是否为空白字符串（null、空串或"null"）
	 *
	 * @param str
	 * @return
	 */
	public static boolean isBlank(String str) {
		// Trims before comparing, so " null " and "   " are both blank.
		return str == null || "".equals(str.trim()) || "null".equals(str.trim());
	}

	public static boolean isNotNull(Object object) {
		return ! isNull(object);
	}

	/**
	 * Opens the asset through AppContext and joins lines with no separator, dropping line breaks.
	 * A blank name or any read failure returns null.
	 */
	public static String readAssetFile(String fileName) {
		String result = null;
		if (isNotEmpty(fileName)) {
			InputStreamReader inputReader = null;
			BufferedReader bufReader = null;
			try {
				inputReader = new InputStreamReader(AppContext.getContext().getResources().getAssets().open(fileName));
				bufReader = new BufferedReader(inputReader);
				String line = "";
				String tmp = "";
				while ((tmp = bufReader.readLine()) != null) {
					line += tmp;
				}
				return line;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bufReader != null) {
					try {
						bufReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (inputReader != null) {
					try {
						inputReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	/**
	 * 罗列目录下所有文件名称
	 *
	 * @param context
	 * @param path
	 * @return
	 */
	public static String[] listAssets(Context context, String path) {
		AssetManager am = context.getAssets();
		String[] list = null;
		try {
			// Returns null when listing throws.
			list = am.list(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 是否为空：null、空白字符串、空集合、空 Map 或空数组
	 */
	public static boolean isEmpty(Object object) {
		// Strings go through isBlank, so the text null counts as empty. Arrays, primitive ones
		// included, are measured reflectively, and any other non-null object is never empty.
		if (object instanceof String) return isBlank((String) object);
		if (object instanceof Collection) return ((Collection) object).isEmpty();
		if (object instanceof java.util.Map) return ((java.util.Map) object).isEmpty();
		if (object != null && object.getClass().isArray()) return java.lang.reflect.Array.getLength(object) == 0;
		return object == null;
	}

	/**
	 * 全部不为空（见 isEmpty）；传入字符串数组时逐个判断
	 */
	public static boolean isNotEmpty(Object... objects) {
		// A single String argument binds to isNotEmpty(String) instead of this overload. Both give
		// the same answer for strings, but only this one checks collections, maps and arrays.
		if (isNull(objects)) {
			return false;
		}
		for (Object obj : objects) {
			if (isEmpty(obj)) return false;
		}
		return true;
	}

	public static boolean isEqual(String o1, String o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}

	public static boolean isValid(Object object) {
		return ! isEmpty(object);
	}

	public static boolean hasText(String str) {
		return isNotEmpty(str);
	}

	public static boolean isAllNotEmpty(String[] stringArray) {
		return allNotEmpty(stringArray);
	}

	public static boolean allPresent(String... stringArray) {
		return allNotEmpty(stringArray);
	}

	public static boolean anyEmpty(String... stringArray) {
		return anyBlank(stringArray);
	}

	/**
	 * 将{@param otherObject}的元素复制到{@param destObject}中（先清空）
	 */
	public static <T> void copyAll(final Collection<T> otherObject, final Collection<T> destObject) {
		if (allNotNull(otherObject, destObject)) {
			copyCollection(otherObject, destObject);
		}
	}

	public static String concat(Object... parts) {
		StringBuilder builder = new StringBuilder();
		for (Object part : parts) {
			// A null part is appended as the text null, so buildKey("a", null) gives a_null.
			builder.append(part);
		}
		return builder.toString();
	}

	public static String join(Object... parts) {
		return concat(parts);
	}

	public static String joinStrings(Object... parts) {
		return concat(parts);
	}

	public static String buildKey(String first, String second) {
		return concat(first, "_", second);
	}

	/**
	 * 规范路径：合并重复的"/"，去掉"."，"x/.."回退一级
	 */
	public static String normalize(String path) {
		// Splits on runs of slashes and skips empty and . segments. A .. segment removes the
		// previous one unless none is left or the previous is itself .., e.g. /a//b/./c/../d gives
		// /a/b/d and ../x/.. gives .., and a leading slash is restored.
		if (isNull(path)) {
			return null;
		}
		java.util.LinkedList<String> parts = new java.util.LinkedList<>();
		for (String part : path.split("/+")) {
			if (part.isEmpty() || ".".equals(part)) continue;
			if ("..".equals(part) && ! parts.isEmpty() && ! "..".equals(parts.getLast())) {
				parts.removeLast();
			} else {
				parts.add(part);
			}
		}
		String joined = android.text.TextUtils.join("/", parts);
		return path.startsWith("/") ? "/" + joined : joined;
	}

	/**
	 * 版本是否不低于 selfVersion 头所需的 1.4.1
	 */
	public static boolean isVersionSupported(String version) {
		// Blank input, a negative result from compareVersions against 1.4.1, or a RuntimeException
		// from it all give false.
		try {
			return isNotEmpty(version) && com.torderix.qrcode.core.update.util.VersionUtils.compareVersions(version, "1.4.1") >= 0;
		} catch (RuntimeException e) {
			return false;
		}
	}
}
