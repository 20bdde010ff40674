/*
 * Dagger factory for the presenter. Each get call first asks the repository provider for an
 * instance and builds the presenter with it. It then runs the new object through the members
 * injector and returns the result. Both collaborators are fixed when the factory is created.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.api.MetroRepository;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyLotteriesDetailsPresenter_Factory implements Factory<MyLotteriesDetailsPresenter> {

	private final MembersInjector<MyLotteriesDetailsPresenter> membersInjector;

	private final Provider<MetroRepository> apiServiceProvider;

	public MyLotteriesDetailsPresenter_Factory(MembersInjector<MyLotteriesDetailsPresenter> membersInjector, Provider<MetroRepository> apiServiceProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public MyLotteriesDetailsPresenter get() {
		// Construction comes before member injection, so the injector always works on a fully
		// constructed presenter.
		return MembersInjectors.injectMembers(membersInjector, new MyLotteriesDetailsPresenter(apiServiceProvider.get()));
	}

	/**
	 * Static entry point used instead of the constructor; it adds no logic of its own.
	 */
	public static Factory<MyLotteriesDetailsPresenter> create(MembersInjector<MyLotteriesDetailsPresenter> membersInjector, Provider<MetroRepository> apiServiceProvider) {
		return new MyLotteriesDetailsPresenter_Factory(membersInjector, apiServiceProvider);
	}
}
