/*
 * Response extending BaseResponse with a list of MessageGroupModel entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class MessageGroupRes extends BaseResponse{
    public List<MessageGroupModel> messageGroupList;
}
