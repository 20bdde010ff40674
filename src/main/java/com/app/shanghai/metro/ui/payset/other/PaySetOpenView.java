/*
 * Marker view interface for the pay-set open screen; it adds nothing to BaseView.
 */
package com.app.shanghai.metro.ui.payset.other;

import com.app.shanghai.metro.base.BaseView;

public interface PaySetOpenView extends BaseView {
}
