/*
 * Base response carrying one page URL in unionPageUrl.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class UnionMetropayAccessUrlRes extends BaseResponse {
    public String unionPageUrl;
}
