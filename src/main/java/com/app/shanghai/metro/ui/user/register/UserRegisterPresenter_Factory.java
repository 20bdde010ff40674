package com.app.shanghai.metro.ui.user.register;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds the presenter with a MetroRepository from the provider, then runs member injection on it.
 */
public final class UserRegisterPresenter_Factory implements Factory<UserRegisterPresenter> {
  private final MembersInjector<UserRegisterPresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public UserRegisterPresenter_Factory(
      MembersInjector<UserRegisterPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
    // These asserts run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public UserRegisterPresenter get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new UserRegisterPresenter(apiProvider.get()));
  }

  public static Factory<UserRegisterPresenter> create(
      MembersInjector<UserRegisterPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
    return new UserRegisterPresenter_Factory(membersInjector, apiProvider);
  }
}
