package com.alipay.mobile.beehive.template.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for one row of the beehive message pop menu: icon (a Drawable or a URL), title, text,
 * extra icons ("leftIcon"/"rightIcon") and the texts of its option buttons.
 */
public class MessagePopItem implements Serializable {
    public Object icon;
    public String title;
    public String content;
    public HashMap<String, Object> extInfo;
    public ArrayList<String> optionBtn;
}
