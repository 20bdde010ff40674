/*
 * Dagger factory for the rights-and-interests presenter. Each get call takes a repository from its
 * provider and constructs the presenter with it. It then passes that instance through the members
 * injector before returning it. Both collaborators are supplied once when the factory is created
 * and never change.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.api.MetroRepository;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyRightsInterestsPresenter_Factory implements Factory<MyRightsInterestsPresenter> {

	private final MembersInjector<MyRightsInterestsPresenter> membersInjector;

	private final Provider<MetroRepository> apiServiceProvider;

	public MyRightsInterestsPresenter_Factory(MembersInjector<MyRightsInterestsPresenter> membersInjector, Provider<MetroRepository> apiServiceProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public MyRightsInterestsPresenter get() {
		// The presenter is constructed first, so member injection always runs on a fully built
		// object.
		return MembersInjectors.injectMembers(membersInjector, new MyRightsInterestsPresenter(apiServiceProvider.get()));
	}

	/**
	 * Static creator that only wraps the constructor.
	 */
	public static Factory<MyRightsInterestsPresenter> create(MembersInjector<MyRightsInterestsPresenter> membersInjector, Provider<MetroRepository> apiServiceProvider) {
		return new MyRightsInterestsPresenter_Factory(membersInjector, apiServiceProvider);
	}
}
