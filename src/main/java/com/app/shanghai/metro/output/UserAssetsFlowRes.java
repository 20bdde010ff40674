/*
 * Base response carrying an ArrayList of UserAssetsFlowModel entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class UserAssetsFlowRes extends BaseResponse {
    public ArrayList<UserAssetsFlowModel> userAssetsList;
}
