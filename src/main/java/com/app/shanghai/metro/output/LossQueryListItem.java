/*
 * Serializable list row with time, status, id and order number strings.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class LossQueryListItem implements Serializable{
    public String time;
    public String status;
    public String id;
    public String orderNo;
}
