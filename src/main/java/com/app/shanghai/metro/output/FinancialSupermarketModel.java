/*
 * Holder of five string fields for one entry, all null until assigned.
 */
package com.app.shanghai.metro.output;

public class FinancialSupermarketModel {
    public String icon;    //小图标
    public String name_cn;
    public String name_en;
    public String status;    //状态
    public String url;
}
