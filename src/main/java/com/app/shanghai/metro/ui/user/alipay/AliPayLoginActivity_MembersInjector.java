/*
 * Dagger member injector that fills AliPayLoginActivity's presenter field. injectMembers delegates
 * to injectPresenter, which rejects a null activity and asks the provider for a presenter on every
 * call.
 */
package com.app.shanghai.metro.ui.user.alipay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AliPayLoginActivity_MembersInjector
        implements MembersInjector<AliPayLoginActivity> {

    private final Provider<AliPayLoginPresenter> presenterProvider;


    public static MembersInjector<AliPayLoginActivity> create(
            Provider<AliPayLoginPresenter> presenterProvider) {
        return new AliPayLoginActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AliPayLoginActivity instance) {
        injectPresenter(instance);
    }

    public AliPayLoginActivity_MembersInjector(
            Provider<AliPayLoginPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public void injectPresenter(AliPayLoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the field directly, which is why presenter in the activity cannot be private.
        instance.presenter = presenterProvider.get();
    }
}
