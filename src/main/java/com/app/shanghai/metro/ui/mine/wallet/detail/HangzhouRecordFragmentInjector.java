package com.app.shanghai.metro.ui.mine.wallet.detail;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills presenter of HangzhouRecordFragment from the provider. Each injection calls
 * provider.get(), which may yield a new presenter for every call.
 */
public final class HangzhouRecordFragmentInjector implements MembersInjector<HangzhouRecordFragment> {
  private final Provider<BillListPresenter> provider;

  public HangzhouRecordFragmentInjector(Provider<BillListPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<HangzhouRecordFragment> create(Provider<BillListPresenter> provider) {
    return new HangzhouRecordFragmentInjector(provider);
  }

  @Override
  public void injectMembers(HangzhouRecordFragment instance) {
    injectFragment(instance);
  }

  /**
   * A null instance throws NullPointerException rather than being skipped.
   */
  public void injectFragment(HangzhouRecordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
