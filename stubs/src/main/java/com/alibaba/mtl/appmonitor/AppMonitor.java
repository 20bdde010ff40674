// Stand-in for the Alibaba AppMonitor SDK (plain stand-in: nothing is sent): monitor points are registered, commits go nowhere.
package com.alibaba.mtl.appmonitor;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

public class AppMonitor {

    public static void register(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions) {
    }

    public static class Stat {
        /** Nothing is sampled, since nothing is sent. */
        public static boolean checkSampled(String module, String monitorPoint) {
            return false;
        }

        public static void commit(String module, String monitorPoint, DimensionValueSet dimensions, MeasureValueSet measures) {
        }
    }

    public static class Alarm {
        public static void commitFail(String module, String monitorPoint, String errorCode, String errorMsg) {
        }
    }
}
