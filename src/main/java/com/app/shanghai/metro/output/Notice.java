/*
 * Serializable real-time line status notice whose public fields are also reachable through getters
 * and setters that read or write them directly with no checks. All eleven values are strings,
 * including times, station ids, the sequence number and the trade day, so ordering or arithmetic
 * on them needs parsing first. toString lists every field in declaration order.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class Notice implements Serializable {
    public String dealTime;                //处理时间
        public String gmtModify; // 最后更新时间
        public String endStationId; // 目标车站代码
        public String lineId; // 线路代码
        public String remark; // 路况备注
        /**
         * Because seqNum is a string, sorting notices by it compares text: "10" sorts before "9"
         * unless the values are parsed.
         */
        public String seqNum; // 序号
        public String startStationId; // 开始车站代码
        public String state; // 实时信息状态
        public String stmtDay; // 交易日
        /**
         * The coded state and the state text are separate fields, and nothing in this class keeps
         * them in step.
         */
        public String tosColorStateId; // 实时信息状态代码
        public String tosSource; // TOS源标记

    /**
     * Fields are public, so callers can bypass these accessors; any logic added here would not run
     * for direct field access.
     */
    public String getDealTime() {
        return dealTime;
    }

    /**
     * Setters assign without validation, so null or empty values are stored as given.
     */
    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }
    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }
    public String getEndStationId() {
        return endStationId;
    }

    public void setEndStationId(String endStationId) {
        this.endStationId = endStationId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    public String getStartStationId() {
        return startStationId;
    }

    public void setStartStationId(String startStationId) {
        this.startStationId = startStationId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStmtDay() {
        return stmtDay;
    }

    public void setStmtDay(String stmtDay) {
        this.stmtDay = stmtDay;
    }

    public String getTosColorStateId() {
        return tosColorStateId;
    }

    public void setTosColorStateId(String tosColorStateId) {
        this.tosColorStateId = tosColorStateId;
    }

    public String getTosSource() {
        return tosSource;
    }

    public void setTosSource(String tosSource) {
        this.tosSource = tosSource;
    }

    @Override
    public String toString() {
        // With only lineId set to "2", the output begins Notice{dealTime='null', gmtModify='null',
        // endStationId='null', lineId='2'; null fields print as the text null inside the quotes.
        return "Notice{" +
                "dealTime='" + dealTime + '\'' +
                ", gmtModify='" + gmtModify + '\'' +
                ", endStationId='" + endStationId + '\'' +
                ", lineId='" + lineId + '\'' +
                ", remark='" + remark + '\'' +
                ", seqNum='" + seqNum + '\'' +
                ", startStationId='" + startStationId + '\'' +
                ", state='" + state + '\'' +
                ", stmtDay='" + stmtDay + '\'' +
                ", tosColorStateId='" + tosColorStateId + '\'' +
                ", tosSource='" + tosSource + '\'' +
                '}';
    }
}
