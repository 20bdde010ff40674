/*
 * Response whose data lists FamilyUserAssetsFlowModel entries and is null when unset.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class FamilyOrderListRsp extends BaseResponse {
   public List<FamilyUserAssetsFlowModel> data;
}
