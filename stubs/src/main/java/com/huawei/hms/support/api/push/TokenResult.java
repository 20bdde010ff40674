/* Stand-in for Huawei HMS's push token answer (plain stand-in). */
package com.huawei.hms.support.api.push;

public class TokenResult {
    private final TokenRes tokenRes;

    public TokenResult(TokenRes tokenRes) {
        this.tokenRes = tokenRes;
    }

    public TokenRes getTokenRes() {
        return tokenRes;
    }

    public static class TokenRes {
        private final int retCode;

        public TokenRes(int retCode) {
            this.retCode = retCode;
        }

        public int getRetCode() {
            return retCode;
        }
    }
}
