package com.app.shanghai.metro.ui.user.password;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds the presenter with a MetroRepository from the provider, then runs member injection on it.
 */
public final class ForgotPwdPresenter_Factory implements Factory<ForgotPwdPresenter> {
  private final MembersInjector<ForgotPwdPresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public ForgotPwdPresenter_Factory(
      MembersInjector<ForgotPwdPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
    // These asserts run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ForgotPwdPresenter get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new ForgotPwdPresenter(apiProvider.get()));
  }

  public static Factory<ForgotPwdPresenter> create(
      MembersInjector<ForgotPwdPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
    return new ForgotPwdPresenter_Factory(membersInjector, apiProvider);
  }
}
