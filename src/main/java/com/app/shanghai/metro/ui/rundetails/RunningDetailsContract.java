/*
 * Binds a view that receives a notice list to a presenter that loads notices for a line number
 * string.
 */
package com.app.shanghai.metro.ui.rundetails;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Notice;

import java.util.ArrayList;

public interface RunningDetailsContract {
	interface View2 extends BaseView {
		void showNotices(ArrayList<Notice> notices);
	}

	abstract class Presenter extends BasePresenter<View2> {
		abstract void loadNotices(String lineNo);
	}
}
