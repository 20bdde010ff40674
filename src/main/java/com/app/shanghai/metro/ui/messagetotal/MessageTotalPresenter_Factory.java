package com.app.shanghai.metro.ui.messagetotal;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageTotalPresenter_Factory implements Factory<MessageTotalPresenter> {
  private final MembersInjector<MessageTotalPresenter> membersInjector;

  private final Provider<MetroRepository> dataManagerProvider;

  public MessageTotalPresenter_Factory(
      MembersInjector<MessageTotalPresenter> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MessageTotalPresenter get() {
    return newInstance();
  }

  public MessageTotalPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new MessageTotalPresenter(dataManagerProvider.get()));
  }

  public static Factory<MessageTotalPresenter> create(
      MembersInjector<MessageTotalPresenter> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
    return new MessageTotalPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
