/*
 * Serializable summary of one ride order with fare, ticket title, start and end stations and
 * times. It also has a selection flag that only the UI sets.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class AppOrderModel implements Serializable {
    public String flowId;
    public String tickAmt;
    public String travelTicketTitle;
    public String startStationId;
    public String startStationName;
    public String endStationId;
    public String endStationName;
    public String startTime;
    public String endTime;
    /**
     * UI赋值，不返回
     */
    public boolean isSelected;
}
