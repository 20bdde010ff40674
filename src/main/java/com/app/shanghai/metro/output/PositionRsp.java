/*
 * Train position reply with a server time, train, carriage group, carriage and door ids, one
 * PositionData and a list of TimeTable entries.
 */
package com.app.shanghai.metro.output;

import java.util.List;

public class PositionRsp {

    public String responseTime;//服务端返回时间字符串,用于客户端和服务端对时
    public String trainId;//列车编号
    public String trainGroupId;//车厢组别
    public String trainCarriageId;//车厢编号
    public String trainDoorId;//车门

    public PositionData positionData;

    public List<TimeTable> timeTable;

    @Override
    public String toString() {
        // PositionData declares no toString, so it prints as its class name and hash, while the
        // list prints its elements inside brackets; unset values print as null.
        return "PositionRsp{" +
                "responseTime='" + responseTime + '\'' +
                ", trainId='" + trainId + '\'' +
                ", trainGroupId='" + trainGroupId + '\'' +
                ", trainCarriageId='" + trainCarriageId + '\'' +
                ", trainDoorId='" + trainDoorId + '\'' +
                ", positionData=" + positionData +
                ", timeTable=" + timeTable +
                '}';
    }
}
