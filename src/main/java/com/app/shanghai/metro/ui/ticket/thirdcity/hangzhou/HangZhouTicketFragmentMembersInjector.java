/*
 * Dagger members injector that sets HangZhouTicketFragment.ticketPresenter, calling the provider's
 * get() again on every injectMembers call.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HangZhouTicketFragmentMembersInjector implements MembersInjector<HangZhouTicketFragment> {

	private final Provider<HangZhouTicketPresenter> presenterProvider;

	public HangZhouTicketFragmentMembersInjector(Provider<HangZhouTicketPresenter> presenterProvider) {
		// This check runs only when the JVM has assertions enabled.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<HangZhouTicketFragment> create(Provider<HangZhouTicketPresenter> presenterProvider) {
		return new HangZhouTicketFragmentMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(HangZhouTicketFragment instance) {
		// A null fragment fails with a clear message before the provider is used.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.ticketPresenter = presenterProvider.get();
	}
}
