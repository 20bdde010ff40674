/*
 * Builds XuZhouPayPresenter instances: get constructs a new presenter with a MetroRepository taken
 * from modelProvider, then runs it through membersInjector before returning it.
 */
package com.app.shanghai.metro.ui.payset.other.xuzhou;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class XuZhouPayPresenter_Factory implements Factory<XuZhouPayPresenter> {
  private final MembersInjector<XuZhouPayPresenter> membersInjector;

  private final Provider<MetroRepository> modelProvider;

  public XuZhouPayPresenter_Factory(MembersInjector<XuZhouPayPresenter> membersInjector, Provider<MetroRepository> modelProvider) {
    // These asserts take effect only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public XuZhouPayPresenter get() {
    // Each call constructs a new presenter, so this factory by itself keeps no shared instance.
    return MembersInjectors.injectMembers(membersInjector, new XuZhouPayPresenter(modelProvider.get()));
  }

  public static Factory<XuZhouPayPresenter> create(MembersInjector<XuZhouPayPresenter> membersInjector, Provider<MetroRepository> modelProvider) {  
      return new XuZhouPayPresenter_Factory(membersInjector, modelProvider);
  }
}
