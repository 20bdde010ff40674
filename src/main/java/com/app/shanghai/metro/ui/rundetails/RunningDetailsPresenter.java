/*
 * Fetches notices for a line from the repository. It forwards the metroLineState list to the view
 * on success, and the failure message to onError.
 */
package com.app.shanghai.metro.ui.rundetails;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.GetNoticesRes;

public class RunningDetailsPresenter extends RunningDetailsContract.Presenter {
	MetroRepository apiService;
	
	RunningDetailsPresenter(MetroRepository apiService) {
		this.apiService = apiService;
	}
	
	
	@Override
	void loadNotices(String lineNo) {
		apiService.getNotices(lineNo, new BaseObserver(view) {
			@Override
			protected void onSuccess(BaseResponse response) {
				handleResult((GetNoticesRes) response);
			}
			
			protected void handleResult(GetNoticesRes res) {
				// Both callbacks check for a null view, so a reply that arrives while no view is
				// attached is dropped. No loading indicator is shown or hidden here.
				if (view != null) {
					view.showNotices(res.metroLineState);
				}
			}
			
			@Override
			protected void onFailure(String code, String msg) {
				if (view != null) {
					view.onError(msg);
				}
			}
		});
	}
}
