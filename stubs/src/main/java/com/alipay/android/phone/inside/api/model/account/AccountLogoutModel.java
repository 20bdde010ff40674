/* Stand-in for the Alipay inside SDK's sign-out request. */
package com.alipay.android.phone.inside.api.model.account;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class AccountLogoutModel extends BaseOpenAuthModel {
}
