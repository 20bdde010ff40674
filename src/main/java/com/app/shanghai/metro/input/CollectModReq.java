/*
 * Holder for changing station or line collections; each of its three constructors fills a
 * different set of fields and leaves the rest null.
 */
package com.app.shanghai.metro.input;

//收藏 修改 删除
public class CollectModReq {

    public String stationCollectId;
    public String collectFlag; //00 取消收藏(全部站点收藏) 01添加收藏
    public String collectType; // 00 点选 01 拖拽
    public String collectName;
    public String collectDesc;
    public String location;

    public String lineCollectId;
    public String reminderTime;
    public String type;//01修改时间；02删除

    /**
     * Fixed values here are collectFlag "03", collectType "01" and type "01"; lineCollectId and
     * reminderTime stay null.
     */
    public CollectModReq(String SId, String name, String desc, String loc){
        stationCollectId=SId;
        collectFlag="03";
        collectType="01";
        type="01";
        collectName=name;
        collectDesc=desc;
        location=loc;
    }

    /**
     * The caller supplies collectFlag; collectType is fixed at "02" and type at "01".
     */
    public CollectModReq(String SId, String flag, String name, String desc, String loc){
        stationCollectId=SId;
        collectFlag=flag;
        collectType="02";
        type="01";
        collectName=name;
        collectDesc=desc;
        location=loc;
    }

    /**
     * Sets only lineCollectId, type and reminderTime; every station field, collectFlag and
     * collectType stay null.
     */
    public CollectModReq(String LId, String Ctype, String time){
        lineCollectId=LId;
        type=Ctype;
        reminderTime=time;
    }
}
