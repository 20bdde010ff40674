/*
 * One selectable certificate type with config id, code, display name, logo, description and hint.
 * It extends BaseResponse even though it appears as a list element.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class CertBodyType extends BaseResponse {

    /**
     * 配置Id
     */
    public String configId;

    /**
     * 证件编码
     */
    public String code;

    /**
     * 证件名称
     */
    public String configName;

    /**
     * 证件logo
     */
    public String logo;

    /**
     * 证件描述
     */
    public String configDesc;

    /**
     * 证件类型提示
     */
    public String tips;
}
