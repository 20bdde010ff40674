/*
 * Serializable information item holding its type, title, author, publish time, short title and
 * content, related lines and stops, and link and image URLs, all as strings.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class Info implements Serializable {
    public String infoType;
    public String infoTitle;
    public String infoAuthor;
    public String publishTime;
    public String tinyTitle;
    public String tinyContent;
    public String relateLines;
    public String relateStops;
    public String infoUrl;
    public String imageUrl;
    public String titleContent;
}
