/*
 * Response carrying the list of payment channel entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class ChannelPayRsp extends BaseResponse {
    public List<ChannelPayDetail> list;
}
