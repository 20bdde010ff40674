package com.app.shanghai.metro.ui.messagetotal.messagelist;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageListPresenter_Factory implements Factory<MessageListPresenter> {
  private final MembersInjector<MessageListPresenter> membersInjector;

  private final Provider<MetroRepository> dataManagerProvider;

  public MessageListPresenter_Factory(
      MembersInjector<MessageListPresenter> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MessageListPresenter get() {
    return newInstance();
  }

  public MessageListPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new MessageListPresenter(dataManagerProvider.get()));
  }

  public static Factory<MessageListPresenter> create(
      MembersInjector<MessageListPresenter> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
    return new MessageListPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
