/*
 * Holds a list of Top entries and one Detail with a line's first and end stations and a breakDown
 * flag.
 */
package com.app.shanghai.metro.output;

import java.util.List;

/*
客流预测
 */
public class TlineFirstLastStation {
    public List<Top> top5RateList;
     /**
      * Top is a non-static inner class, as is Detail, so creating one needs an enclosing
      * TlineFirstLastStation instance.
      */
     public class Top{
         public String fstrCellnameCn;
         public String ffltSaturation;
     }

     public Detail lineFirstStationModel;

    /**
     * 断图信息
     */
    public class Detail {
        public String lineNo;
        public String lineName;
        public String firstStation;
        public String endStation;
        public boolean breakDown;
    }
}
