/*
 * Message group entry with code, name, logo, send time in two forms, message title and content,
 * and a read flag that defaults to false.
 */
package com.app.shanghai.metro.output;

public class MessageGroupModel {
    public String groupCode;
    public String groupName;
    public String groupLogo;
    public String sendTime;
    public String sendTimeStr;
    public String messageTitle;
    public String messageContent;
    public boolean isRead;
}
