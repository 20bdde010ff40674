/*
 * Builds RidingRecordPresenterImpl instances for injection. Each get call goes through
 * newPresenter, which first constructs a presenter around the MetroRepository taken from service.
 * It then runs membersInjector on that instance, so constructor injection always happens before
 * member injection.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RidingRecordPresenterFactory implements Factory {
  private final MembersInjector<RidingRecordPresenterImpl> membersInjector;

  private final Provider<MetroRepository> service;

  public RidingRecordPresenterFactory(MembersInjector<RidingRecordPresenterImpl> membersInjector,
      Provider<MetroRepository> service) {
    // Both asserts take effect only when assertions are enabled, so nulls otherwise surface when
    // get is first called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert service != null;
    this.service = service;
  }

  @Override
  public Object get() {
    return newPresenter();
  }

  public static Factory<RidingRecordPresenterImpl> create(MembersInjector<RidingRecordPresenterImpl> membersInjector,
      Provider<MetroRepository> service) {
    return new RidingRecordPresenterFactory(membersInjector, service);
  }

  public RidingRecordPresenterImpl newPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new RidingRecordPresenterImpl(service.get()));
  }
}
