/*
 * Response extending BaseResponse that carries a list of VerifiedType entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class VerifiedTypeRsp extends BaseResponse
{
	public List<VerifiedType> verifiedTypeList;
}
