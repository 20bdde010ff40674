/*
 * Holds a subscription object and a line list given to the constructor, plus an isAll flag and a
 * lineAllInfo string that stay false and null until their setters run; everything is reached
 * through getters and setters.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.input.MetroapologyEmailsubscriptionGetReq;

import java.util.ArrayList;

//查询到的和列表的信息聚合
public class MetroLetterBindInfo {

    private ArrayList<Line> lineList;
    private MetroapologyEmailsubscriptionGetReq subInfo;

    // 标记全体订阅
    private boolean isAll;

    private String lineAllInfo;

    /**
     * Stores both references as given without copying, so later changes the caller makes to the
     * passed list show up here.
     */
    public MetroLetterBindInfo(MetroapologyEmailsubscriptionGetReq subInfo, ArrayList<Line> lineList) {

        this.subInfo = subInfo;
        this.lineList = lineList;
    }

    public MetroapologyEmailsubscriptionGetReq getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(MetroapologyEmailsubscriptionGetReq subInfo) {
        this.subInfo = subInfo;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's state.
     */
    public ArrayList<Line>  getLineList() {
        return lineList;
    }

    public void setLineList(ArrayList<Line>  lineList) {
        this.lineList = lineList;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public String getLineAllInfo() {
        return lineAllInfo;
    }

    public void setLineAllInfo(String lineAllInfo) {
        this.lineAllInfo = lineAllInfo;
    }
}
