/*
 * Response extending BaseResponse whose countryList holds CountryRsp entries; the list is null,
 * not empty, when unset.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class CountryRspList  extends BaseResponse {
    public List<CountryRsp> countryList;
}
