/*
 * Describes one purchasable product option: title, description, amount, deposit flags and deposit
 * labels. It can cross Android component boundaries as a Parcel, with fields written and read back
 * in one fixed order and the two booleans carried as single bytes.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.shanghai.metro.base.BaseResponse;

public class Amounts extends BaseResponse implements Parcelable {


    /**
     * 商品配置 Id
     */
    public String configId;

    /**
     * 商品模块名称
     */
    public String configTitle;

    /**
     * 商品模块描述
     */
    public String configDesc;

    /**
     * 金额
     */
    public String amount;

    /**
     * 是否为押金购卡
     */
    public boolean isCashPledge;

    /**
     * 门票专用启用标识 ( false：拒绝购买、true：支持购买)
     */
    public boolean enabledFlag;

    /**
     * 押金时：押金实付金额
     */
    public String amountPayable;

    /**
     * 押金时：押金减免标签
     */
    public String depositDiscountLabel;

    /**
     * 押金时：押金减免标签位置
     */
    public String depositDiscountLabelPosition;

    /**
     * 押金时：押金标签
     */
    public String depositLabel;

    public Amounts() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only fields declared in this class go through the Parcel. Anything inherited from
     * BaseResponse is not written and comes back unset after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.configId);
        dest.writeString(this.configTitle);
        dest.writeString(this.configDesc);
        dest.writeString(this.amount);
        // Each flag goes out as one byte, 1 for true and 0 for false, to match the byte reads in
        // the Parcel constructor.
        dest.writeByte(this.isCashPledge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabledFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.amountPayable);
        dest.writeString(this.depositDiscountLabel);
        dest.writeString(this.depositDiscountLabelPosition);
        dest.writeString(this.depositLabel);
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them. A new field must be added at
     * the same position on both sides, or every later value lands in the wrong field.
     */
    protected Amounts(Parcel in) {
        this.configId = in.readString();
        this.configTitle = in.readString();
        this.configDesc = in.readString();
        this.amount = in.readString();
        // Any nonzero byte reads back as true, so the writer's 1 restores true and its 0 restores
        // false.
        this.isCashPledge = in.readByte() != 0;
        this.enabledFlag = in.readByte() != 0;
        this.amountPayable = in.readString();
        this.depositDiscountLabel = in.readString();
        this.depositDiscountLabelPosition = in.readString();
        this.depositLabel = in.readString();
    }

    /**
     * Android finds this field by name when rebuilding instances from a Parcel, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<Amounts> CREATOR = new Parcelable.Creator<Amounts>() {
        @Override
        public Amounts createFromParcel(Parcel source) {
            return new Amounts(source);
        }

        @Override
        public Amounts[] newArray(int size) {
            return new Amounts[size];
        }
    };
}
