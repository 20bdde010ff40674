// Stand-in for the Youku player SDK: ErrorDetailMap.
package com.youku.playerservice.util;

public class ErrorDetailMap {
}
