/*
 * Language code constants for Simplified Chinese and English.
 */
package com.app.shanghai.metro.utils;

public class ConstantLanguages {
    public static final String SIMPLIFIED_CHINESE = "zh";//简体中文
    public static final String ENGLISH = "en";//英语
}
