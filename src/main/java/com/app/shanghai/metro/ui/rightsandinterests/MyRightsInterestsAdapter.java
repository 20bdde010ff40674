/*
 * Binds UserCoupon rows for the rights lists and picks a layout from each item's getItemType: type
 * 1 uses the coupon layout, and types 2 and 3 share the lottery layout. convert casts every item
 * to UserCoupon and passes it to bindCoupon. bindCoupon fills name, description, validity dates,
 * grant type and sponsors, then shows either a fixed amount or a discount depending on prizeType.
 * Types 2 and 3 also set a status image, which differs between them.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.text.TextUtils;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.UserCoupon;
import com.app.shanghai.metro.utils.AmountUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyRightsInterestsAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCoupon(helper, (UserCoupon) item);
    }

    /**
     * Registers one layout per item type; both activities pass their coupons list as the data.
     */
    public MyRightsInterestsAdapter(List data) {
        super(data);
        addItemType(1, R.layout.activity_my_finterests_item_coupon);
        addItemType(2, R.layout.activity_my_finterests_item_lottery);
        addItemType(3, R.layout.activity_my_finterests_item_lottery);
    }

    /**
     * The three cases repeat the same text binding and differ only in layout and, for types 2 and
     * 3, in the statusImg drawable. A change to a shared field has to be made in all three cases.
     */
    protected void bindCoupon(BaseViewHolder helper, UserCoupon userCoupon) {
        switch (userCoupon.getItemType()) {
            case 1:
                // couponDate joins the ticket_time label with activeTime and expiryTime, each
                // formatted as yyyy.MM.dd and separated by ~. An empty grantType or sponsors value
                // leaves its view blank instead of filling the label with nothing.
                helper.setText(R.id.couponName, userCoupon.prizeName)
                        .setText(R.id.couponDesc, userCoupon.prizeDesc)
                        .setText(R.id.couponDate, mContext.getString(R.string.ticket_time) + DateUtil2.formatMillis(userCoupon.activeTime, "yyyy.MM.dd") + "~" + DateUtil2.formatMillis(userCoupon.expiryTime, "yyyy.MM.dd"))
                        .setText(R.id.grantType, TextUtils.isEmpty(userCoupon.grantType) ? "" : String.format(mContext.getString(R.string.coupon_grant_type), userCoupon.grantType))
                        .setText(R.id.sponsor, TextUtils.isEmpty(userCoupon.sponsors) ? "" : String.format(mContext.getString(R.string.sponsors), userCoupon.sponsors))
                ;
                //有优惠金额时显示优惠金额
                if (userCoupon.prizeType.equals("DECREASE_COUPON")) {
                    // Only the exact prizeType DECREASE_COUPON takes this branch. defrayAmount is
                    // shown in the pay_amount format and prizeAmount as the value, both through
                    // AmountUtils.changeF2Y, with couponFree visible.
                    helper.setText(R.id.couponPrice, String.format(mContext.getString(R.string.pay_amount), AmountUtils.changeF2Y(userCoupon.defrayAmount)))
                            .setText(R.id.couponValue, AmountUtils.changeF2Y(userCoupon.prizeAmount))
                            .setVisible(R.id.couponFree, true)
                            .setVisible(R.id.couponDiscount, false);
                } else {//折扣
                    // Every other prizeType is shown as a discount with maxPrizeAmount as the cap.
                    // couponValue is 10 × discountPercent, so a discountPercent of 0.5 shows 5.0,
                    // and couponDiscount is visible instead of couponFree.
                    helper.setText(R.id.couponPrice, "最大可优惠" + AmountUtils.changeF2Y(userCoupon.maxPrizeAmount) + "元")
                            .setText(R.id.couponValue, 10.0F * userCoupon.discountPercent + "")
                            .setVisible(R.id.couponFree, false)
                            .setVisible(R.id.couponDiscount, true);
                }
                break;
            case 2:
                helper.setText(R.id.couponName, userCoupon.prizeName)
                        .setText(R.id.couponDesc, userCoupon.prizeDesc)
                        .setText(R.id.couponDate, mContext.getString(R.string.ticket_time) + DateUtil2.formatMillis(userCoupon.activeTime, "yyyy.MM.dd") + "~" + DateUtil2.formatMillis(userCoupon.expiryTime, "yyyy.MM.dd"))
                        .setText(R.id.grantType, TextUtils.isEmpty(userCoupon.grantType) ? "" : String.format(mContext.getString(R.string.coupon_grant_type), userCoupon.grantType))
                        .setText(R.id.sponsor, TextUtils.isEmpty(userCoupon.sponsors) ? "" : String.format(mContext.getString(R.string.sponsors), userCoupon.sponsors))
                ;
                //有优惠金额时显示优惠金额
                if (userCoupon.prizeType.equals("DECREASE_COUPON")) {
                    helper.setText(R.id.couponPrice, String.format(mContext.getString(R.string.pay_amount), AmountUtils.changeF2Y(userCoupon.defrayAmount)))
                            .setText(R.id.couponValue, AmountUtils.changeF2Y(userCoupon.prizeAmount))
                            .setVisible(R.id.couponFree, true)
                            .setVisible(R.id.couponDiscount, false);
                } else {//折扣
                    helper.setText(R.id.couponPrice, "最大可优惠" + AmountUtils.changeF2Y(userCoupon.maxPrizeAmount) + "元")
                            .setText(R.id.couponValue, 10.0F * userCoupon.discountPercent + "")
                            .setVisible(R.id.couponFree, false)
                            .setVisible(R.id.couponDiscount, true);
                }
                // Types 2 and 3 fill the lottery layout the same way; this status drawable is the
                // only difference between them.
                helper.setImageResource(R.id.statusImg, R.drawable.bg_coupon_status_9);
                break;
            case 3:
                helper.setText(R.id.couponName, userCoupon.prizeName)
                        .setText(R.id.couponDesc, userCoupon.prizeDesc)
                        .setText(R.id.couponDate, mContext.getString(R.string.ticket_time) + DateUtil2.formatMillis(userCoupon.activeTime, "yyyy.MM.dd") + "~" + DateUtil2.formatMillis(userCoupon.expiryTime, "yyyy.MM.dd"))
                        .setText(R.id.grantType, TextUtils.isEmpty(userCoupon.grantType) ? "" : String.format(mContext.getString(R.string.coupon_grant_type), userCoupon.grantType))
                        .setText(R.id.sponsor, TextUtils.isEmpty(userCoupon.sponsors) ? "" : String.format(mContext.getString(R.string.sponsors), userCoupon.sponsors))
                ;
                //有优惠金额时显示优惠金额
                if (userCoupon.prizeType.equals("DECREASE_COUPON")) {
                    helper.setText(R.id.couponPrice, String.format(mContext.getString(R.string.pay_amount), AmountUtils.changeF2Y(userCoupon.defrayAmount)))
                            .setText(R.id.couponValue, AmountUtils.changeF2Y(userCoupon.prizeAmount))
                            .setVisible(R.id.couponFree, true)
                            .setVisible(R.id.couponDiscount, false);
                } else {//折扣
                    helper.setText(R.id.couponPrice, "最大可优惠" + AmountUtils.changeF2Y(userCoupon.maxPrizeAmount) + "元")
                            .setText(R.id.couponValue, 10.0F * userCoupon.discountPercent + "")
                            .setVisible(R.id.couponFree, false)
                            .setVisible(R.id.couponDiscount, true);
                }
                helper.setImageResource(R.id.statusImg, R.drawable.bg_coupon_status_1);
                break;
            // Items of any other type get no binding here.
            default:
                break;
        }
    }
}
