package com.app.shanghai.metro.utils;

import com.app.shanghai.library.util.PinyinHelper;

/**
 * The app-side name of the library's pinyin converter (getInstance().getPinyin(text)).
 */
public class TextPinyinUtil extends PinyinHelper {
}
