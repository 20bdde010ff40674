/*
 * Request parameter that carries one configuration code, shaped like the single config lookup.
 */
package com.app.shanghai.metro.input;

public class SystemconfigGeturlGetReq {
    /**
     * 配置码
     */
    public String configCode;
}
