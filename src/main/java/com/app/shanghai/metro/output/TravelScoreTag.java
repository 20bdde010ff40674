/*
 * Holder for one rating tag with its score, id, label and a checked flag.
 */
package com.app.shanghai.metro.output;

public class TravelScoreTag {
    public Integer score;        //对应的分数
    public String id;            //评价标签id
    public String flag;          //评价标签
    public boolean isChecked;           //是否选中
}
