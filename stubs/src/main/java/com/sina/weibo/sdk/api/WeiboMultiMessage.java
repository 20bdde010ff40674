package com.sina.weibo.sdk.api;

/**
 * Stand-in for a Weibo post: text and an optional image.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
