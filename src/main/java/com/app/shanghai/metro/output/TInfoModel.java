/*
 * Base response carrying two separate TInfo objects under different field names.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class TInfoModel extends BaseResponse {
    public TInfo tInfoModel;
    public TInfo informationDetail;
}
