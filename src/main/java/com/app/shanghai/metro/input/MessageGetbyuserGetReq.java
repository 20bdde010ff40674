/*
 * Paged message query by group code. pageSize defaults to 20, while pageNo starts null until set.
 */
package com.app.shanghai.metro.input;

public class MessageGetbyuserGetReq {
    /**
     * 分页当前页
     */
    public Integer pageNo;
    /**
     * 分页单页显示条数
     */
    public Integer pageSize=20;
    /**
     * 消息分组code信息
     */
    public String groupCode;
}
