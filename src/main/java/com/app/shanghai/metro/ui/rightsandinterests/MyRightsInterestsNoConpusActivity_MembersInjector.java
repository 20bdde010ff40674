/*
 * Dagger members injector for the no-coupons activity. It writes a presenter of the same type the
 * main rights-and-interests activity uses into this activity's presenter field. Each injectMembers
 * call fetches one presenter from the provider.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyRightsInterestsNoConpusActivity_MembersInjector implements MembersInjector<MyRightsInterestsNoConpusActivity> {

	private final Provider<MyRightsInterestsPresenter> presenterProvider;

	public MyRightsInterestsNoConpusActivity_MembersInjector(Provider<MyRightsInterestsPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<MyRightsInterestsNoConpusActivity> create(Provider<MyRightsInterestsPresenter> presenterProvider) {
		return new MyRightsInterestsNoConpusActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(MyRightsInterestsNoConpusActivity instance) {
		// A null target fails fast with a NullPointerException.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
