/*
 * Dagger members injector that fills the activity's presenter field. Each injectMembers call
 * fetches one presenter from the provider, so it must run before setPresenter attaches the view.
 */
package com.app.shanghai.metro.ui.rundetails;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RunningDetailsActivity_MembersInjector implements MembersInjector<RunningDetailsActivity> {

	private final Provider<RunningDetailsPresenter> presenterProvider;

	public RunningDetailsActivity_MembersInjector(Provider<RunningDetailsPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<RunningDetailsActivity> create(Provider<RunningDetailsPresenter> presenterProvider) {
		return new RunningDetailsActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(RunningDetailsActivity instance) {
		// A null target fails immediately with a NullPointerException.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
