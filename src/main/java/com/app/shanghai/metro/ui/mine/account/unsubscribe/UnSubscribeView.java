/*
 * View contract implemented by the reason and confirmation screens; it adds nothing to BaseView.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import com.app.shanghai.metro.base.BaseView;

public interface UnSubscribeView extends BaseView {
}
