// Stand-in for the Youku player SDK: UpsTimeTraceBean.
package com.youku.upsplayer.module;

public class UpsTimeTraceBean {

    public double timeGetCkey;

    public double timeStartParseResult;

    public double timeEndParse;
}
