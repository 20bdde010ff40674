/*
 * Mutable holder for a collected line: a positional constructor fills all seven public fields, and
 * toString prints each of them.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.output.lineCollectDetailRes;

public class CollectLineReq {

    public String collectName;
    public String collectDesc;
    public lineCollectDetailRes transitMap;
    public String isReminder;//0不提醒 1提醒
    public String reminderTime;//提醒时间
    public String departureTime;
    public String collectType;//00 取消收藏 01添加收藏

    /**
     * Arguments map by position, in declaration order; every parameter except TM is a String, so
     * swapped arguments still compile.
     */
    public CollectLineReq(String CN, String CD, lineCollectDetailRes TM, String IR,String RT,String DT,String CT){
        collectName=CN;
        collectDesc=CD;
        transitMap=TM;
        isReminder=IR;
        reminderTime=RT;
        departureTime=DT;
        collectType=CT;
    }

    /**
     * String fields are single-quoted, transitMap uses its own toString, and a null field prints
     * as null.
     */
    @Override
    public String toString() {
        return "CollectLineReq{" +
                "collectName='" + collectName + '\'' +
                ", collectDesc='" + collectDesc + '\'' +
                ", transitMap=" + transitMap +
                ", isReminder='" + isReminder + '\'' +
                ", reminderTime='" + reminderTime + '\'' +
                ", departureTime='" + departureTime + '\'' +
                ", collectType='" + collectType + '\'' +
                '}';
    }
}
