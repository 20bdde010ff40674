/*
 * Plain holder for one information item: title and text, type, short title and content, link,
 * author, status, image, and related stops and lines. Every field is a String, including the three
 * timestamps.
 */
package com.app.shanghai.metro.output;

public class TInfo {

    public String infoId;
    public String infoTitle;
    public String titleContent;
    public String infoType;
    public String tinyTitle;
    public String tinyContent;
    public String infoUrl;
    public String publishTime;
    public String createTime;
    public String modifyTime;
    public String infoAuthor;
    public String infoStatus;
    public String stick;
    public String imageUrl;
    public String showType;
    public String relateStops;
    public String relateLines;

}
