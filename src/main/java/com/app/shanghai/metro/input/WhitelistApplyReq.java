/*
 * Whitelist application body that carries only the action code string.
 */
package com.app.shanghai.metro.input;

public class WhitelistApplyReq {
    /**
     * 操作码
     */
    public String actionCode;
}
