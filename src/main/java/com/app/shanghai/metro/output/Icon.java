/*
 * Serializable holder of eight string fields for one icon entry; even invalidTime and dsplayNumber
 * are strings and need parsing before use as a time or a count.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class Icon implements Serializable {
    public String iconTitle;    //小图标标题
    public String iconType;    //小图标类型
    public String fowardUrl;    //小图标跳转链接
    public String iconUrl;    //小图标图片路径
    public String invalidTime;    //小图标失效时间
    public String tinyContent;    //小图标内容
    public String dsplayNumber;    //小图标数量
    public String tips;
}
