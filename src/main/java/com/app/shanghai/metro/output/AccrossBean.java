package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

/**
 * One cross-city order of the interconnection SDK: the amount in cents and its passages.
 */
public class AccrossBean implements Serializable {
    private String amount; // 金额（分）
    private List<AcrossInfoListBean> acrossInfoList; // 进出站信息

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<AcrossInfoListBean> getAcrossInfoList() {
        return acrossInfoList;
    }

    public void setAcrossInfoList(List<AcrossInfoListBean> acrossInfoList) {
        this.acrossInfoList = acrossInfoList;
    }

    /**
     * One passage of a cross-city order: acrossType 1 or 3 is a departure, 2 or 4 an arrival.
     */
    public static class AcrossInfoListBean implements Serializable {
        private int acrossType; // 进出类型
        private String stationName; // 站点名称
        private String acrossTime; // 进出时间

        public int getAcrossType() {
            return acrossType;
        }

        public void setAcrossType(int acrossType) {
            this.acrossType = acrossType;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getAcrossTime() {
            return acrossTime;
        }

        public void setAcrossTime(String acrossTime) {
            this.acrossTime = acrossTime;
        }
    }
}
