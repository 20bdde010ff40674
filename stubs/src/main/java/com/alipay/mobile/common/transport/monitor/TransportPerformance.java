package com.alipay.mobile.common.transport.monitor;

import com.alipay.mobile.common.logging.api.monitor.Performance;

/**
 * Stand-in for the network layer's performance record.
 */
public class TransportPerformance extends Performance {
}
