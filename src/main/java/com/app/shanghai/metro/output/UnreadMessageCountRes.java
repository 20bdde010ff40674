/*
 * Base response with an unread count as a primitive int, 0 by default.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class UnreadMessageCountRes extends BaseResponse{
    public int unreadCount;
}
