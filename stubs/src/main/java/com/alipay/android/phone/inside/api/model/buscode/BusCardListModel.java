/* Stand-in for the Alipay inside SDK's request for the user's bus cards. */
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class BusCardListModel extends BaseOpenAuthModel {
}
