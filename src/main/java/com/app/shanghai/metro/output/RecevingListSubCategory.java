/*
 * Response wrapping a list of sub-categories, reusing RecevingCategory for each entry; null until
 * filled.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class RecevingListSubCategory extends BaseResponse{

    public ArrayList<RecevingCategory> recevingCategoryList;
}
