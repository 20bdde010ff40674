/*
 * Holds itemId and shopId; the constructor takes itemId first, then shopId.
 */
package com.app.shanghai.metro.input;

public class GetDiscountApplyItem {
    public String itemId;
    public String shopId;
    public GetDiscountApplyItem(String itemId, String shopId) {
        this.itemId = itemId;
        this.shopId = shopId;
    }
}
