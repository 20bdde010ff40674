/*
 * Response wrapping one PositionRsp as safeMetroRsp; toString nests that object's own toString,
 * printing null when it is absent.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class PositionRes  extends BaseResponse {
    public PositionRsp safeMetroRsp;

    @Override
    public String toString() {
        return "PositionRes{" +
                "safeMetroRsp=" + safeMetroRsp +
                '}';
    }
}
