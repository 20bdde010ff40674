/*
 * Base response carrying a list of UnreadSortCountModel categories.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class UnreadSortCountRsp extends BaseResponse {
    public List<UnreadSortCountModel> unreadSortCount;
}
