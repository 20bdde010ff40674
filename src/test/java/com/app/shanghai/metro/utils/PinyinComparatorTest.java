package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.Station;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PinyinComparatorTest {

    private static Station station(String name) {
        Station s = new Station();
        s.stName = name;
        s.pinyin = TextPinyinUtil.getInstance().getPinyin(name);
        s.firstLetter = s.pinyin.substring(0, 1).toUpperCase();
        return s;
    }

    @Test
    public void chineseNamesBecomeTonelessPinyin() {
        assertEquals("shanghaihuochezhan", TextPinyinUtil.getInstance().getPinyin("上海火车站"));
        assertEquals("renminguangchang", TextPinyinUtil.getInstance().getPinyin("人民广场"));
        assertEquals("xujiahui1hao", TextPinyinUtil.getInstance().getPinyin("徐家汇1号"));
    }

    @Test
    public void stationsSortByLetterThenPinyin() {
        List<Station> stations = new ArrayList<>();
        for (String name : new String[]{"徐家汇", "上海火车站", "陆家嘴", "人民广场", "世纪大道"}) {
            stations.add(station(name));
        }
        Collections.sort(stations, new PinyinComparator());
        List<String> names = new ArrayList<>();
        for (Station s : stations) {
            names.add(s.stName);
        }
        assertEquals("[陆家嘴, 人民广场, 上海火车站, 世纪大道, 徐家汇]", names.toString());
    }
}
