/*
 * Dagger members injector that sets the activity's presenter field from a provider. Each
 * injectMembers call fetches one presenter and assigns it, so this must run before the activity
 * first uses its presenter.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyRightsInterestsActivity_MembersInjector implements MembersInjector<MyRightsInterestsActivity> {

	private final Provider<MyRightsInterestsPresenter> presenterProvider;

	public MyRightsInterestsActivity_MembersInjector(Provider<MyRightsInterestsPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<MyRightsInterestsActivity> create(Provider<MyRightsInterestsPresenter> presenterProvider) {
		return new MyRightsInterestsActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(MyRightsInterestsActivity instance) {
		// A null target is rejected with a NullPointerException before any field is written.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
