/*
 * Response extending BaseResponse that wraps an ArrayList of tRecevingCategory entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class recevingCategories extends BaseResponse
{
	public ArrayList<tRecevingCategory> categoryList;
}
