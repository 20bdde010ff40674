/*
 * Presenter with no behaviour of its own; it only holds the repository it was given at
 * construction.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.api.MetroRepository;

public class MyLotteriesDetailsPresenter extends MyLotteriesDetailsContract.Presenter {

	private MetroRepository apiService;

	public MyLotteriesDetailsPresenter(MetroRepository apiService) {
		this.apiService = apiService;
	}
}
