/*
 * Carries a message type and a batch number string, with no logic.
 */
package com.app.shanghai.metro.input;

public class MessageSyncreadbatchnoGetReq {
    public String messageType;
    public String batchNO;
}
