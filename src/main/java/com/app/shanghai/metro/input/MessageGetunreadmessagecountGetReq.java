/*
 * Single-field request carrying a message update timestamp as a string.
 */
package com.app.shanghai.metro.input;

public class MessageGetunreadmessagecountGetReq {
    // 消息更新时间
    public String timestamp;
}
