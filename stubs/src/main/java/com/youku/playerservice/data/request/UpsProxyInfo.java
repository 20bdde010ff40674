// Stand-in for the Youku player SDK: UpsProxyInfo.
package com.youku.playerservice.data.request;

public class UpsProxyInfo {
}
