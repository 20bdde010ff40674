/*
 * Holds one merchant discount's text, image and action link, and turns them into a JSON object for
 * callers that need the discount as JSON.
 */
package com.alipay.android.phone.inside.offlinecode.rpc.response.base;

import org.json.JSONObject;

public class MerchantDiscountModel {
    public String text;
    public String img;
    public String actionUrl;

    public JSONObject serializeJSON() {
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("text",text);//优惠文案
            jsonObject.put("img",img);//优惠的图片链接
            jsonObject.put("actionUrl",actionUrl);//点击跳转链接
            return jsonObject;
        }catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * The generic cast lets a checked JSONException escape without a throws clause, and the
     * RuntimeException return type lets callers write it after throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
