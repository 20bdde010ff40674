/*
 * Response whose data lists FamilyAccountModel entries and is null when unset.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class FamilyOpenListRsp extends BaseResponse {
    public List<FamilyAccountModel> data;
}
