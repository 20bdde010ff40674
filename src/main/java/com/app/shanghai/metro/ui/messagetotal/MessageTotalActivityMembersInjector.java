package com.app.shanghai.metro.ui.messagetotal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageTotalActivityMembersInjector implements MembersInjector<MessageTotalActivity> {
  private final Provider<MessageTotalPresenter> presenterProvider;

  public MessageTotalActivityMembersInjector(Provider<MessageTotalPresenter> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MessageTotalActivity instance) {
    injectActivity(instance);
  }

  public static MembersInjector<MessageTotalActivity> create(
      Provider<MessageTotalPresenter> presenterProvider) {
    return new MessageTotalActivityMembersInjector(presenterProvider);
  }

  public void injectActivity(MessageTotalActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
