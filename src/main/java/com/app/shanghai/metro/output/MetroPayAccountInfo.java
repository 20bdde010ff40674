/*
 * Serializable account snapshot with ids, balances and amounts as strings, account state and
 * label, a pay type, a list of travel types, an error code and message, an alipayUid, and an
 * isRefundBalance flag that reads false when unset.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class MetroPayAccountInfo implements Serializable {
    public String accountId;
    public String thirdCardId;
    public String accountBalance;
    public String realBalance;
    public String markertingAmount;
    public String pledgeAmount;
    public String accountState;
    public String accountStateLabel;
    public String metropayType;
    public List<TMetroPayTravelTypeModel> travelTypeList;
    public String errCode;
    public String errMsg;
    public String alipayUid;
    public boolean isRefundBalance;
}
