package com.app.shanghai.metro.ui.messagetotal.messagelist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListActivityMembersInjector implements MembersInjector<MessageListActivity> {
  private final Provider<MessageListPresenter> presenterProvider;

  public MessageListActivityMembersInjector(Provider<MessageListPresenter> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MessageListActivity instance) {
    injectActivity(instance);
  }

  public static MembersInjector<MessageListActivity> create(
      Provider<MessageListPresenter> presenterProvider) {
    return new MessageListActivityMembersInjector(presenterProvider);
  }

  public void injectActivity(MessageListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
