/*
 * Station entry used as a multi-type list item: getItemType returns itemType, one of the
 * NORMAL_TYPE constants, and the multi-item adapter chooses a layout from it. It also holds
 * arrival and direction flags, a linked Station, line and service lists, and an enable flag that
 * setEnable may change only while isSet is 0.
 */
package com.app.shanghai.metro.output;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class Station implements MultiItemEntity, Serializable {

    /**
     * Defaults to an empty string, so number and name are non-null unless assigned null.
     */
    public String stNo = "";//站点编号
    public String stName = "";
    public String distance;//计算距离
    public String firstLetter;
    public String st_name_en;
    public String stNameEn;
    public String st_no;
    public String pinyin;
    public String lines;
    public String location;
    public boolean isArriveStation;
    public boolean isDown;
    public int upOrDown;
    public TrainDetail trainDetail;
    public ArrayList<Service> serviceList;
    /**
     * Serializing a Station also serializes this linked Station and the other object fields, so
     * each non-null one must be Serializable.
     */
    public Station downStation;
    public boolean isLocation;
    public String nextStNo;
    public ArrayList<Line> lineList;
    public String isForked;
    public String isTransfer;
    public boolean isEnd;
    public boolean isFirst;
    public boolean isArrive;

    public static final int NORMAL_TYPE0 = 0;
    public static final int NORMAL_TYPE1 = 1;
    public static final int NORMAL_TYPE2 = 2;
    public static final int NORMAL_TYPE3 = 3;
    public static final int NORMAL_TYPE4 = 4;
    public static final int NORMAL_TYPE5 = 5;
    public static final int NORMAL_TYPE6 = 6;
    /**
     * Stays 0, equal to NORMAL_TYPE0, when the no-argument constructor is used.
     */
    public int itemType;

    private boolean isEnable;//标记是否选中置灰
    public int isSet;//标记是否可以选择
    public int showArrivePosition;//记录开往列车时间条展示位置
    public Station() {}

    public Station(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * Has no effect unless isSet is 0; for example with isSet 1, setEnable(true) leaves isEnable
     * as it was.
     */
    public void setEnable(boolean enable) {
        if (isSet == 0) {
            isEnable = enable;
        }
    }

    @Override
    public String toString() {
        return "Station{" +
                "stName='" + stName + '\'' +
                ", isArrive=" + isArrive +
                ", isArriveStation=" + isArriveStation +
                '}';
    }
}
