/*
 * Response whose list holds HFOrderDetail entries and is null when unset.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class HFOrderRsp extends BaseResponse  {

    public List<HFOrderDetail> list;
}
