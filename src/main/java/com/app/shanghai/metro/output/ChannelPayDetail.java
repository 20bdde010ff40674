/*
 * One payment channel entry with a status and a main-channel flag.
 */
package com.app.shanghai.metro.output;

public class ChannelPayDetail {
    public String ChannelName;
    public String ChannelPay;
    public boolean Status;
    public String StatusName;
    public boolean IsMaster;//主通道

    /**
     * Returns only the channel name, which is what string-based displays such as ArrayAdapter show
     * for each entry.
     */
    @Override
    public String toString() {
        return ChannelName;
    }
}
