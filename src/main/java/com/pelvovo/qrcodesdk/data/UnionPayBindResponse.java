/*
 * Carries a response id and a raw body string for a UnionPay binding; both start null and are set
 * only through the setters.
 */
package com.pelvovo.qrcodesdk.data;

public class UnionPayBindResponse {
    private String UnionPayResponseId;
    private String Body;

    public String getUnionPayResponseId() {
        return UnionPayResponseId;
    }

    public void setUnionPayResponseId(String unionPayResponseId) {
        UnionPayResponseId = unionPayResponseId;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }
}
