/*
 * Pairs an empty view interface with a presenter bound to it through BasePresenter; neither side
 * declares any methods.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface MyLotteriesDetailsContract {
	interface View2 extends BaseView
	{

	}

	abstract class Presenter extends BasePresenter<View2>
	{

	}
}
