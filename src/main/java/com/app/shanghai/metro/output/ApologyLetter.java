/*
 * Serializable record of one apology letter: id, title, body text, two download addresses and two
 * timestamps, all kept as strings.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class ApologyLetter implements Serializable {
    /**
     * 主键ID
     */
    public String id;

    /**
     * 标题
     */
    public String letterTitle;

    /**
     * 正文内容
     */
    public String letterContext;

    /**
     * 发票下载地址
     */
    public String letterInvocing;

    /**
     * 盖章版下载地址
     */
    public String letterSeal;

    /**
     * 生效时间
     */
    public String effectTime;

    /**
     * 创建时间
     */
    public String gmtCreate;
}
