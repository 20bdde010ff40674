/*
 * Dagger members injector that puts a HangZhouQrCodePresenter from the provider into
 * HangZhouTicketFragmentNew.hangZhouPresenter on each injectMembers call.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HangZhouTicketFragmentNewMembersInjector implements MembersInjector<HangZhouTicketFragmentNew> {

	private final Provider<HangZhouQrCodePresenter> presenterProvider;

	public HangZhouTicketFragmentNewMembersInjector(Provider<HangZhouQrCodePresenter> presenterProvider) {
		// Checked only when the JVM has assertions enabled.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<HangZhouTicketFragmentNew> create(Provider<HangZhouQrCodePresenter> presenterProvider) {
		return new HangZhouTicketFragmentNewMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(HangZhouTicketFragmentNew instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each call takes a fresh get() from the provider, so whether instances are shared depends
		// on the provider's scope.
		instance.hangZhouPresenter = presenterProvider.get();
	}
}
