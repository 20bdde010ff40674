/*
 * Binds a list of UserCoupon records into three row layouts, chosen by each coupon's item type of
 * 1, 2 or 3. Every row shows the prize name, a validity date range, an image loaded with Glide,
 * and a price area that switches by prizeType between an amount form and a discount form. Only
 * type 1 rows also wire the use and details actions, whose clicks go either to an in-app function
 * or to an H5 page depending on the link type fields. The context given to the constructor drives
 * image loading and navigation, while string resources come from the base adapter's mContext.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.UserCoupon;
import com.app.shanghai.metro.utils.AmountUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyLotteriesAdapter extends BaseMultiItemQuickAdapter<UserCoupon,BaseViewHolder> {

    /**
     * Context handed in by the caller; used for every Glide load and every IntentNavigator call
     * made from the row listeners.
     */
    private Context context;
    public MyLotteriesAdapter(List<UserCoupon> data, Context context) {
        super(data);
        this.context = context;
        // Maps item type to layout; a coupon whose getItemType() returns anything other than 1, 2
        // or 3 has no layout registered here.
        addItemType(1, R.layout.item_my_lotteries);
        addItemType(2, R.layout.item_my_lotteries_quan);
        addItemType(3, R.layout.item_my_lotteries_guo);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCoupon coupon) {
        // bindCoupon is protected, so a subclass can replace the row binding by overriding it
        // without touching convert.
        bindCoupon(helper, coupon);
    }

    /**
     * 构造视图
     */
    protected void bindCoupon(BaseViewHolder holder, final UserCoupon coupon) {
        // The three cases repeat the same title, date, price and image binding, so a change to
        // that shared part has to be made in every branch; only case 1 adds listeners and
        // visibility rules. Any other item type matches no case and leaves the holder as inflated.
        switch (coupon.getItemType()){
            case 1:
                // activeTime and expiryTime are passed as millis to DateUtil2.formatMillis with
                // the pattern yyyy-MM-dd and joined after the effective-date label.
                holder.setText(R.id.tv_title,coupon.prizeName)
                        .setText(R.id.tv_date,mContext.getString(R.string.my_lotteries_effective_date)+
                                DateUtil2.formatMillis(coupon.activeTime,"yyyy-MM-dd")+
                                "至"+DateUtil2.formatMillis(coupon.expiryTime,"yyyy-MM-dd"));

                // prizeType must be non-null, since equals is called on it. DECREASE_COUPON shows
                // defrayAmount through the rebate string and prizeAmount with the unit label; any
                // other type shows a maximum saving from maxPrizeAmount and the price as
                // discountPercent times 10, so 0.5 becomes 5.0 beside the discount label.
                if (coupon.prizeType.equals("DECREASE_COUPON")){
                    holder.setText(R.id.tv_fuhao,String.format(mContext.getString(R.string.my_lotteries_rebate),
                            AmountUtils.changeF2Y(coupon.defrayAmount)))
                            .setText(R.id.tv_price, AmountUtils.changeF2Y(coupon.prizeAmount))
                            .setVisible(R.id.tv_unit,true)
                            .setVisible(R.id.tvDiscount,false);
                }else {
                    holder.setText(R.id.tv_fuhao,"最大可优惠"+
                            AmountUtils.changeF2Y(coupon.maxPrizeAmount)
                            +"元")
                            .setText(R.id.tv_price, coupon.discountPercent*10f+"")
                            .setVisible(R.id.tv_unit,false)
                            .setVisible(R.id.tvDiscount,true);
                }

                // One default icon serves as placeholder, as error image and as fallback for a
                // null imgUrl, so a recycled row does not keep the previous coupon's picture.
                com.bumptech.glide.Glide.with(this.context)
                        .load(coupon.imgUrl)
                        .error(R.mipmap.jy_default_loding_icon)
                        .placeholder(R.mipmap.jy_default_loding_icon)
                        .fallback(R.mipmap.jy_default_loding_icon)
                        .into((ImageView) holder.getView(R.id.iv_img));

                // The listener captures the final coupon parameter, so a click acts on the coupon
                // bound at that moment; a linkType of APP opens an in-app function with the coupon
                // as data, anything else opens linkUrl as an H5 page with an empty title.
                holder.getView(R.id.tv_activity_use).setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                if (StringUtils.equals(coupon.linkType, "APP")) {
                                                                                    IntentNavigator.openFunctionWithData(context, coupon.linkUrl, coupon);
                                                                                } else {
                                                                                    IntentNavigator.openH5Page(context, "", coupon.linkUrl);
                                                                                }
                                                                            }
                                                                        });
                // Same routing on infoLinkType: APP opens the in-app details page for this coupon,
                // any other value opens infoLink as an H5 page.
                holder.getView(R.id.tv_coupon_details).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(StringUtils.equals(coupon.infoLinkType,"APP")){
                            IntentNavigator.openMyLotteriesDetails(context,coupon);
                        }else{
                            IntentNavigator.openH5Page(context,"",coupon.infoLink);
                        }
                    }
                });
                //有跳转类型时才显示
                if(!TextUtils.isEmpty(coupon.linkType)){
                    // INVISIBLE keeps the use button's space in the row, while the details link
                    // below uses GONE and collapses. Both states are set on every bind because
                    // recycled rows would otherwise carry the last coupon's visibility.
                    holder.getView(R.id.tv_activity_use).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.tv_activity_use).setVisibility(View.INVISIBLE);
                }

                if(!TextUtils.isEmpty(coupon.infoLinkType)){
                    holder.getView(R.id.tv_coupon_details).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.tv_coupon_details).setVisibility(View.GONE);
                }
                break;
            // Types 2 and 3 bind only the shared content; nothing in these branches sets click
            // listeners or action visibility.
            case 2:
                holder.setText(R.id.tv_title,coupon.prizeName)
                        .setText(R.id.tv_date,mContext.getString(R.string.my_lotteries_effective_date)+
                                DateUtil2.formatMillis(coupon.activeTime,"yyyy-MM-dd")+
                                "至"+DateUtil2.formatMillis(coupon.expiryTime,"yyyy-MM-dd"));

                if (coupon.prizeType.equals("DECREASE_COUPON")){
                    holder.setText(R.id.tv_fuhao,String.format(mContext.getString(R.string.my_lotteries_rebate),
                            AmountUtils.changeF2Y(coupon.defrayAmount)))
                            .setText(R.id.tv_price, AmountUtils.changeF2Y(coupon.prizeAmount))
                            .setVisible(R.id.tv_unit,true)
                            .setVisible(R.id.tvDiscount,false);
                }else {
                    holder.setText(R.id.tv_fuhao,"最大可优惠"+
                            AmountUtils.changeF2Y(coupon.maxPrizeAmount)
                            +"元")
                            .setText(R.id.tv_price, coupon.discountPercent*10f+"")
                            .setVisible(R.id.tv_unit,false)
                            .setVisible(R.id.tvDiscount,true);
                }

                com.bumptech.glide.Glide.with(this.context)
                        .load(coupon.imgUrl)
                        .error(R.mipmap.jy_default_loding_icon)
                        .placeholder(R.mipmap.jy_default_loding_icon)
                        .fallback(R.mipmap.jy_default_loding_icon)
                        .into((ImageView) holder.getView(R.id.iv_img));
                break;
            case 3:
                holder.setText(R.id.tv_title,coupon.prizeName)
                        .setText(R.id.tv_date,mContext.getString(R.string.my_lotteries_effective_date)+
                                DateUtil2.formatMillis(coupon.activeTime,"yyyy-MM-dd")+
                                "至"+DateUtil2.formatMillis(coupon.expiryTime,"yyyy-MM-dd"));

                if (coupon.prizeType.equals("DECREASE_COUPON")){
                    holder.setText(R.id.tv_fuhao,String.format(mContext.getString(R.string.my_lotteries_rebate),
                            AmountUtils.changeF2Y(coupon.defrayAmount)))
                            .setText(R.id.tv_price, AmountUtils.changeF2Y(coupon.prizeAmount))
                            .setVisible(R.id.tv_unit,true)
                            .setVisible(R.id.tvDiscount,false);
                }else {
                    holder.setText(R.id.tv_fuhao,"最大可优惠"+
                            AmountUtils.changeF2Y(coupon.maxPrizeAmount)
                            +"元")
                            .setText(R.id.tv_price, coupon.discountPercent*10f+"")
                            .setVisible(R.id.tv_unit,false)
                            .setVisible(R.id.tvDiscount,true);
                }

                com.bumptech.glide.Glide.with(this.context)
                        .load(coupon.imgUrl)
                        .error(R.mipmap.jy_default_loding_icon)
                        .placeholder(R.mipmap.jy_default_loding_icon)
                        .fallback(R.mipmap.jy_default_loding_icon)
                        .into((ImageView) holder.getView(R.id.iv_img));
                break;
        }
    }
}
