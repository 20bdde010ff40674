/*
 * Dagger members injector that assigns the activity's presenter field from a provider. Each
 * injectMembers call asks the provider for a presenter and stores it, so injection must happen
 * before the activity first uses its presenter.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyLotteriesDetailsActivity_MembersInjector implements MembersInjector<MyLotteriesDetailsActivity> {

	private final Provider<MyLotteriesDetailsPresenter> presenterProvider;

	public MyLotteriesDetailsActivity_MembersInjector(Provider<MyLotteriesDetailsPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<MyLotteriesDetailsActivity> create(Provider<MyLotteriesDetailsPresenter> presenterProvider) {
		return new MyLotteriesDetailsActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(MyLotteriesDetailsActivity instance) {
		// A null target fails at once with a NullPointerException rather than at the field write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
