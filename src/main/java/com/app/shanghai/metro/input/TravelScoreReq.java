/*
 * Rating request for a ride between two stations on a line. The score is a boxed Integer and may
 * be left null; a text description and comment go with it.
 */
package com.app.shanghai.metro.input;

public class TravelScoreReq {
    /**
     * 线路编号
     */
    public String lineNo;
    /**
     * 站点ID
     */
    public String inStation;
    /**
     * 终点站ID
     */
    public String outStation;
    /**
     * 评分分数
     */
    public Integer score;
    /**
     * 分数描述
     */
    public String scoreMessage;
    /**
     * 点评详情
     */
    public String comment;
}
