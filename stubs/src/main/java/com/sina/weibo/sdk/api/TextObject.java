package com.sina.weibo.sdk.api;

/**
 * Stand-in for the text of a Weibo post.
 */
public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
