/*
 * Response extending BaseResponse with boxed Integer total and totalPage, which may be null, plus
 * a MessageModel list.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class getMessagePageRes extends BaseResponse {

    public Integer total;

    public Integer totalPage;

    public List<MessageModel> messageList;


}
