/*
 * Three strings, agmData, ticketData and platform, all set by the single constructor in that
 * order.
 */
package com.app.shanghai.metro.input;

public class InterconnectqdBluetoothmessagePostReq {
    public String agmData;
    public String ticketData;
    public String platform;
    public InterconnectqdBluetoothmessagePostReq(String agmData,String ticketData,String platform){
        this.agmData=agmData;
        this.ticketData=ticketData;
        this.platform=platform;
    }
}
