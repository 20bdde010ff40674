/*
 * Package-private view interface that adds no members to BaseView.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import com.app.shanghai.metro.base.BaseView;

interface TieUpView extends BaseView {
}
