/*
 * Dagger members injector that sets CardPackageActivity's presenter field from a provider each
 * time injectMembers runs.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

public final class CardPackageActivityMembersInjector
    implements dagger.MembersInjector<CardPackageActivity> {
  private final javax.inject.Provider<CardPackagePresenter> presenterProvider;

  public CardPackageActivityMembersInjector(
      javax.inject.Provider<CardPackagePresenter> presenterProvider) {
    // The assert only checks when Java assertions are enabled. Otherwise a null provider fails
    // later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<CardPackageActivity> create(
      javax.inject.Provider<CardPackagePresenter> presenterProvider) {
    return new CardPackageActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CardPackageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get() from the provider, so whether activities share a presenter
    // depends on that provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
