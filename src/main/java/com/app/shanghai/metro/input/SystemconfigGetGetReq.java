/*
 * Request parameter that names the single configuration code to fetch.
 */
package com.app.shanghai.metro.input;

public class SystemconfigGetGetReq {
    /**
     * 配置码
     */
    public String configCode;
}
