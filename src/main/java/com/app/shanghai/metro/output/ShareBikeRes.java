package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

/**
 * Shared-bike configuration list plus its advert.
 */
public class ShareBikeRes extends BaseResponse {

    public List<CommonConfigModel> shareBikeList;
    public CommonAdModel shareBikeAd;
}
