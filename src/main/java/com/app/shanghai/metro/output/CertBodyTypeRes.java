/*
 * Response carrying the list of certificate types in the field certBodyTyepList.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class CertBodyTypeRes extends BaseResponse {

    /**
     * 证件信息列表
     */
    public List<CertBodyType> certBodyTyepList;
}
