/*
 * Bridges the bound SSO service to SsoHandler. On connection it asks the remote service for its
 * package and activity names, stores them in the handler's static fields and starts authorization,
 * reporting onSsoFailed if that returns false. A disconnect also reports onSsoFailed.
 */
package com.alipay.android.shareassist.misc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.sina.sso.RemoteSSO;

final class SsoServiceConnection implements ServiceConnection {
	final SsoHandler ssoHandler;

	SsoServiceConnection(SsoHandler ssoHandler) {
		this.ssoHandler = ssoHandler;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		this.ssoHandler.authListener.onSsoFailed();
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		RemoteSSO remoteSSOservice = RemoteSSO.Stub.asInterface(service);
		try {
			SsoHandler.ssoPackageName = remoteSSOservice.getPackageName();
			SsoHandler.ssoActivityClassName = remoteSSOservice.getActivityName();
			boolean success = this.ssoHandler.startSsoAuthorize(this.ssoHandler.activity, this.ssoHandler.appKey,
					new String[0], this.ssoHandler.requestCode);
			if (!success)
				this.ssoHandler.authListener.onSsoFailed();
		} catch (RemoteException e) {
		}
	}
}
