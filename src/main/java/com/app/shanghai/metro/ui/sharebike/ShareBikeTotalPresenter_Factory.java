/*
 * Builds a ShareBikeTotalPresenter with a MetroRepository taken from apiProvider, then runs
 * membersInjector on it before handing it out. Each get call creates a new presenter and asks the
 * provider again, so no instance is shared unless a surrounding scope caches it.
 */
package com.app.shanghai.metro.ui.sharebike;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ShareBikeTotalPresenter_Factory implements Factory<ShareBikeTotalPresenter> {
  private final MembersInjector<ShareBikeTotalPresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public ShareBikeTotalPresenter_Factory(MembersInjector<ShareBikeTotalPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  

    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ShareBikeTotalPresenter get() {  
    return newInstance();
  }

  public ShareBikeTotalPresenter newInstance() {
    // The repository goes into the constructor first; member injection then fills any injected
    // fields of the new object, and the same object is returned.
    return MembersInjectors.injectMembers(membersInjector, new ShareBikeTotalPresenter(apiProvider.get()));
  }

  public static Factory<ShareBikeTotalPresenter> create(MembersInjector<ShareBikeTotalPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
      return new ShareBikeTotalPresenter_Factory(membersInjector, apiProvider);
  }
}
