package com.app.shanghai.metro.output;

/**
 * Direction type plus an extension field, both strings.
 */
public class OpeningDirectionResp {

    public String type; // 开行方向类型
    public String extendParams; // 扩展字段
}
