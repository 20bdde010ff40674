package com.alipay.mobile.antui.utils;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the AntUI emoji codec: an emoji (a code point from U+1F000 up) is written in UBB
 * form as "[U+hex]" and read back from it.
 */
public class EmojiUtil {
    private static final Pattern UBB = Pattern.compile("\\[U\\+([0-9A-Fa-f]{4,6})\\]");

    public static String utf2ubb(Context context, String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (cp >= 0x1F000) {
                sb.append("[U+").append(Integer.toHexString(cp).toUpperCase()).append(']');
            } else {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    public static String ubb2utf(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = UBB.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, new String(Character.toChars(Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
