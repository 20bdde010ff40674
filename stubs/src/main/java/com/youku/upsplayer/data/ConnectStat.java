// Stand-in for the Youku ups SDK: ConnectStat, the status of a ups request.
package com.youku.upsplayer.data;

import com.youku.upsplayer.module.UpsTimeTraceBean;

import com.youku.upsplayer.module.UtAntiTheaftBean;

public class ConnectStat {

    public com.youku.upsplayer.module.UpsTimeTraceBean mUpsTimeTraceBean;

    public UtAntiTheaftBean utMsg;

    public boolean connect_success;

    public int response_code;

    public String errMsg;

    public String rawUpsData;
}
