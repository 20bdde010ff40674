/*
 * Response wrapping the list of categories; the field has no initial value, so it is null until
 * filled.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class RecevingListCategory extends BaseResponse{

    public ArrayList<RecevingCategory> recevingCategories;
}
