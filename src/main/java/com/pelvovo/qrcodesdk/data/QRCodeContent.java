/*
 * Pairs a content string with a TimeInvalid value, both set by the constructor and replaceable
 * through setters.
 */
package com.pelvovo.qrcodesdk.data;

/**
 * 类描述:实体类
 */

public class QRCodeContent {
    private String Content;
    /**
     * A boxed Long, so it may hold null as well as a number.
     */
    private Long TimeInvalid;

    public QRCodeContent(String content, Long timeInvalid) {
        Content = content;
        TimeInvalid = timeInvalid;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public Long getTimeInvalid() {
        return TimeInvalid;
    }

    public void setTimeInvalid(Long timeInvalid) {
        TimeInvalid = timeInvalid;
    }
}
