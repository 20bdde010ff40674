// Stand-in for the Youku ups SDK: UpsTimeTraceBean, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class UpsTimeTraceBean {

    public double timeGetCkey;

    public double timeStartParseResult;

    public double timeEndParse;
}
