/*
 * Dagger members injector for the help activity. It fills that activity's presenter field with the
 * same presenter type the details activity uses, asking the provider once per injectMembers call.
 * Injection must therefore run before the activity touches its presenter.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyLotteriesDetailsHelpActivity_MembersInjector implements MembersInjector<MyLotteriesDetailsHelpActivity> {

	private final Provider<MyLotteriesDetailsPresenter> presenterProvider;

	public MyLotteriesDetailsHelpActivity_MembersInjector(Provider<MyLotteriesDetailsPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<MyLotteriesDetailsHelpActivity> create(Provider<MyLotteriesDetailsPresenter> presenterProvider) {
		return new MyLotteriesDetailsHelpActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(MyLotteriesDetailsHelpActivity instance) {
		// A null target fails fast here instead of with a less clear error on the field write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
