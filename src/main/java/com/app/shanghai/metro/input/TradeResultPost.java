/*
 * Request body with a single field holding QR code content, set through the constructor.
 */
package com.app.shanghai.metro.input;

public class TradeResultPost {
    /**
     * 二维码信息
     */
    public String content;

    public TradeResultPost(String content) {
        this.content = content;
    }
}
