package com.app.shanghai.metro.utils;

import com.app.shanghai.metro.output.Station;

import java.util.Comparator;

/**
 * Orders stations by their first letter, then by pinyin, so a lettered list reads A to Z.
 */
public class PinyinComparator implements Comparator<Station> {

    @Override
    public int compare(Station o1, Station o2) {
        int result = nonNull(o1.firstLetter).compareTo(nonNull(o2.firstLetter));
        if (result == 0) {
            result = nonNull(o1.pinyin).compareToIgnoreCase(nonNull(o2.pinyin));
        }
        return result;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
