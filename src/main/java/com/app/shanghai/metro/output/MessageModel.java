/*
 * Single message with title, content, link and link type, and its send time as a Long that is null
 * until set plus a string form.
 */
package com.app.shanghai.metro.output;

public class MessageModel {
    public String messageTitle;
    public String messageContent;
    public String messageLink;
    public String messageLinkType;
    public Long sendTime;
    public String sendTimeStr;
}
