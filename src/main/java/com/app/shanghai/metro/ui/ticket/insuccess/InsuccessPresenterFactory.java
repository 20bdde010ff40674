/*
 * Dagger Factory that builds a fresh InsuccessPresenter on every get(): it takes a MetroRepository
 * and an AppDataHelper from their providers for the constructor, then runs the members injector on
 * the new instance. create only wraps the constructor; nothing is cached.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import com.app.shanghai.metro.api.AppDataHelper;
import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InsuccessPresenterFactory implements Factory<InsuccessPresenter> {
  private final MembersInjector<InsuccessPresenter> membersInjector;
  private final Provider<MetroRepository> modelProvider;
  private final Provider<AppDataHelper> dataSourceProvider;

  public InsuccessPresenterFactory(MembersInjector<InsuccessPresenter> membersInjector, Provider<MetroRepository> modelProvider, Provider<AppDataHelper> dataSourceProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public InsuccessPresenter get() {  
    // Constructor injection comes first, then member injection through membersInjector;
    // injectMembers returns the same instance it was given, so each call yields a new presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new InsuccessPresenter(modelProvider.get(), dataSourceProvider.get()));
  }

  public static Factory<InsuccessPresenter> create(
      MembersInjector<InsuccessPresenter> membersInjector, Provider<MetroRepository> modelProvider, Provider<AppDataHelper> dataSourceProvider) {  
    return new InsuccessPresenterFactory(membersInjector, modelProvider, dataSourceProvider);
  }
}
