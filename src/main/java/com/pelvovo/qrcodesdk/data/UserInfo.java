/*
 * Pairs a user identifier with a channel string as a mutable bean; the constructor sets both, and
 * the setters may replace either later without validation.
 */
package com.pelvovo.qrcodesdk.data;

public class UserInfo {

    private String GuidUser;
    private String Channel;

    public UserInfo(String guidUser, String channel) {
        GuidUser = guidUser;
        Channel = channel;
    }

    public String getGuidUser() {
        return GuidUser;
    }

    public void setGuidUser(String guidUser) {
        GuidUser = guidUser;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }
}
