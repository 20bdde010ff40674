// Stand-in for the Youku player SDK: ConnectStat.
package com.youku.upsplayer.data;

import com.youku.upsplayer.module.UtAntiTheaftBean;

public class ConnectStat {

    public com.youku.U.ZzHole764 mUpsTimeTraceBean;

    public UtAntiTheaftBean utMsg;

    public com.youku.U.ZzHole854 connect_success;

    public int response_code;

    public String errMsg;

    public String rawUpsData;
}
