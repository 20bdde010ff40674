package com.alipay.mobile.antui.utils;

import android.content.Context;
import android.text.Spannable;

/**
 * Stand-in for the AntUI emoji renderer. This client has no emoji image set of its own, so
 * emoji are left to the system font and nothing is replaced.
 */
public class APEmojiRender {
    public static void renderEmoji(Context context, Spannable text, int size, int start, int length, int maxLength) {
    }
}
