/*
 * Callbacks a screen offers so presenters and observers can report messages, toggle loading and
 * check whether it is destroyed.
 */
package com.app.shanghai.metro.base;

import android.content.Context;

public interface BaseView {
	void showMsg(String errorMessage);
	
	void onError(String errorMessage);
	
	void showLoading();
	
	void showLoading(boolean cancelable);
	
	void hideLoading();
	
	Boolean isDestory();
	
	Context context();
}
