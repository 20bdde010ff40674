/*
 * Holds a virtual card's creation time, number, balance and optional merchant discount, and
 * serializes them into one JSON object, nesting the discount as its own object.
 */
package com.alipay.android.phone.inside.offlinecode.rpc.response.base;

import org.json.JSONObject;

public class VirtualCardModel {
    public String gmtCreate;
    public String cardNo;
    public String cardBalance;
    public MerchantDiscountModel discountModel;

    public JSONObject serializeJson() {
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gmtCreate",gmtCreate);
            jsonObject.put("cardNo",cardNo);
            jsonObject.put("cardBalance",cardBalance);
            // With no discount the key is left out rather than written as null; Android's
            // JSONObject.put also drops any string field whose value is null.
            if(discountModel != null) {
                jsonObject.put("discountModel", discountModel.serializeJSON());
            }
            return jsonObject;
        }catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Rethrows the caught exception unchanged and unwrapped, so the caller sees the original
     * JSONException type.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
