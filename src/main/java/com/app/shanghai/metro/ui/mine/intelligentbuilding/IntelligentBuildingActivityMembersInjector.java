/*
 * Sets the service field of an IntelligentBuildingActivity, taking a fresh value from
 * serviceProvider on each injectMembers call. A null activity throws NullPointerException rather
 * than being skipped, and create only wraps the constructor.
 */
package com.app.shanghai.metro.ui.mine.intelligentbuilding;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

public final class IntelligentBuildingActivityMembersInjector implements MembersInjector<IntelligentBuildingActivity> {
  private final Provider<MetroRepository> serviceProvider;

  public IntelligentBuildingActivityMembersInjector(Provider<MetroRepository> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(IntelligentBuildingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This writes the field directly, so it must stay visible within the package.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<IntelligentBuildingActivity> create(Provider<MetroRepository> serviceProvider) {
    return new IntelligentBuildingActivityMembersInjector(serviceProvider);
  }
}
