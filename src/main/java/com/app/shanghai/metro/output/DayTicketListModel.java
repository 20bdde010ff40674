/*
 * Holder of six string fields for one day ticket entry, all null until assigned.
 */
package com.app.shanghai.metro.output;

public class DayTicketListModel {
    public String amountsConfigId;
    public String code;
    public String depict;
    public String logoUrl;
    public String name;
    public String pictureJson;
}
