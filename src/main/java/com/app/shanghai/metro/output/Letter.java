/*
 * Serializable message record with batch number, title, body, send time in two string forms, and a
 * link type and URL.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class Letter implements Serializable {
    public String batch_no;
    public String message_title;
    public String message_context;
    public String sendTimeStr;
    public String send_time;
    public String message_linkType;
    public String message_linkUrl;
}
