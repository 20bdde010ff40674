package com.app.shanghai.metro.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a name to a length in which a Chinese character counts twice and any other character
 * once; typing past the limit keeps only what still fits.
 */
public class NameLengthFilter implements InputFilter {

    private final int maxLength;

    public NameLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    static int weight(char c) {
        return c >= 0x4E00 && c <= 0x9FA5 ? 2 : 1;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = 0;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                kept += weight(dest.charAt(i));
            }
        }
        int room = maxLength - kept;
        int i = start;
        while (i < end && room - weight(source.charAt(i)) >= 0) {
            room -= weight(source.charAt(i));
            i++;
        }
        return i == end ? null : source.subSequence(start, i);
    }
}
