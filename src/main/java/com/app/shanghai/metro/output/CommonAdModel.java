/*
 * Plain data holder of six public string fields, each null until assigned, with no behaviour of
 * its own.
 */
package com.app.shanghai.metro.output;

public class CommonAdModel {
    public String clickType;
    public String clickUrl;
    public String imageUrl;
    public String showPosition;
    public String tinyTitle;
    public String title;
}
