/*
 * Serializable holder of day-ticket option fields; index is a boxed Integer, so it may be null.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class DayticketBuyPostReq implements Serializable {
    public String configId;
    public String type;
    public String name;
    public String imgUrl;
    public Integer index;
    public String depict;
    public String metroPayType;
}
