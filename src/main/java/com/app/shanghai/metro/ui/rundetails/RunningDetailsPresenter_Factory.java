/*
 * Dagger factory for the running-details presenter. Each get call takes a repository from its
 * provider and calls the package-private constructor with it. It then returns the instance after
 * the members injector has processed it. Both collaborators are fixed at creation.
 */
package com.app.shanghai.metro.ui.rundetails;

import com.app.shanghai.metro.api.MetroRepository;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RunningDetailsPresenter_Factory implements Factory<RunningDetailsPresenter> {

	private final MembersInjector<RunningDetailsPresenter> membersInjector;

	private final Provider<MetroRepository> apiServiceProvider;

	public RunningDetailsPresenter_Factory(MembersInjector<RunningDetailsPresenter> membersInjector, Provider<MetroRepository> apiServiceProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public RunningDetailsPresenter get() {
		// Construction precedes member injection, so the injector always receives a complete
		// presenter.
		return MembersInjectors.injectMembers(membersInjector, new RunningDetailsPresenter(apiServiceProvider.get()));
	}

	/**
	 * Static creator that only delegates to the constructor.
	 */
	public static Factory<RunningDetailsPresenter> create(MembersInjector<RunningDetailsPresenter> membersInjector, Provider<MetroRepository> apiServiceProvider) {
		return new RunningDetailsPresenter_Factory(membersInjector, apiServiceProvider);
	}
}
