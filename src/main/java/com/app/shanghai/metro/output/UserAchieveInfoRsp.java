/*
 * Serializable base response with a list of achievements and a boxed achieveCount that may be
 * null.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class UserAchieveInfoRsp extends BaseResponse implements Serializable {
    public List<UserAchieveInfoModel> achieves;
    public Integer achieveCount;
}
