package com.app.shanghai.metro.ui.user.login;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds the presenter with a MetroRepository from the provider, then runs member injection on it.
 */
public final class UserLoginPresenter_Factory implements Factory<UserLoginPresenter> {
  private final MembersInjector<UserLoginPresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public UserLoginPresenter_Factory(
      MembersInjector<UserLoginPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
    // These asserts run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public UserLoginPresenter get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new UserLoginPresenter(apiProvider.get()));
  }

  public static Factory<UserLoginPresenter> create(
      MembersInjector<UserLoginPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
    return new UserLoginPresenter_Factory(membersInjector, apiProvider);
  }
}
