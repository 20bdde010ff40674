package com.app.shanghai.metro.ui.payset.other.qingdao;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

public final class QingDaoPayPresenter_Factory implements Factory<QingDaoPayPresenter> {
  private final MembersInjector<QingDaoPayPresenter> membersInjector;
  private final Provider<MetroRepository> repositoryProvider;

  public QingDaoPayPresenter_Factory(MembersInjector<QingDaoPayPresenter> membersInjector, Provider<MetroRepository> repositoryProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QingDaoPayPresenter get() {  
    return createPresenter();
  }

  public QingDaoPayPresenter createPresenter() {
    // The constructor receives the repository first, then member injection runs on the new
    // instance, and its result is returned.
    return MembersInjectors.injectMembers(membersInjector, new QingDaoPayPresenter(repositoryProvider.get()));
  }

  public static Factory<QingDaoPayPresenter> create(MembersInjector<QingDaoPayPresenter> membersInjector, Provider<MetroRepository> repositoryProvider) {  
    return new QingDaoPayPresenter_Factory(membersInjector, repositoryProvider);
  }
}
