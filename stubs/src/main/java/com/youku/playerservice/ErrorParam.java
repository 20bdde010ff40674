// Stand-in for the Youku player SDK: ErrorParam.
package com.youku.playerservice;

public class ErrorParam {
}
