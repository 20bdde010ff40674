/*
 * Drives single sign-on authorization in three steps. authorize binds a remote SSO service, and
 * the service connection records the package and activity names that service reports, then calls
 * startSsoAuthorize to launch that activity for a result. The host activity must forward its
 * onActivityResult here so the outcome reaches the auth listener. The launched activity's package
 * must carry the stored signing certificate, or the launch is refused. The package and activity
 * names are static, so every handler instance shares them and they persist between authorizations.
 */
package com.alipay.android.shareassist.misc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.text.TextUtils;

public class SsoHandler {
	// Signing certificate the package of the SSO activity must carry
	private static final String TRUSTED_SIGNATURE = "30820295308201fea00302010202044b4ef1bf300d06092a864886f70d010105050030818d310b300906035504061302434e3110300e060355040813074265694a696e673110300e060355040713074265694a696e67312c302a060355040a132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c7464312c302a060355040b132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c74643020170d3130303131343130323831355a180f32303630303130323130323831355a30818d310b300906035504061302434e3110300e060355040813074265694a696e673110300e060355040713074265694a696e67312c302a060355040a132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c7464312c302a060355040b132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c746430819f300d06092a864886f70d010101050003818d00308189028181009d367115bc206c86c237bb56c8e9033111889b5691f051b28d1aa8e42b66b7413657635b44786ea7e85d451a12a82a331fced99c48717922170b7fc9bc1040753c0d38b4cf2b22094b1df7c55705b0989441e75913a1a8bd2bc591aa729a1013c277c01c98cbec7da5ad7778b2fad62b85ac29ca28ced588638c98d6b7df5a130203010001300d06092a864886f70d0101050500038181000ad4b4c4dec800bd8fd2991adfd70676fce8ba9692ae50475f60ec468d1b758a665e961a3aedbece9fd4d7ce9295cd83f5f19dc441a065689d9820faedbb7c4a4c4635f5ba1293f6da4b72ed32fb8795f736a20c95cda776402099054fccefb4a1a558664ab8d637288feceba9508aa907fc1fe2b1ae5a0dec954ed831c0bea4";
	
	/**
	 * Set by authorize before binding; onActivityResult ignores any result whose request code
	 * differs.
	 */
	int requestCode;
	private ServiceConnection serviceConnection = null;
	/**
	 * Empty until a service connection fills it; until then bindSsoService falls back to a fixed
	 * default package name.
	 */
	static String ssoPackageName = "";
	static String ssoActivityClassName = "";
	final Activity activity;
	final String appKey;
	private final String redirectUri;
	final WeiboAuthListener authListener;

	public SsoHandler(Activity activity, String appKey, String redirecturl,WeiboAuthListener l) {
		this.activity = activity;
		this.authListener = l;
		this.appKey = appKey;
		this.redirectUri = redirecturl;
		this.serviceConnection = new SsoServiceConnection(this);
	}

	public final void authorize() {
		this.requestCode = 32979;
		if (!bindSsoService(this.activity)) {
			this.authListener.onSsoFailed();
		}
	}

	private boolean bindSsoService(Activity activity) {
		String pkgName = ssoPackageName;
		if (TextUtils.isEmpty(pkgName)) {
			pkgName = "com.sina.weibo";
		}

		Context appContext = activity.getApplicationContext();
		Intent intent = new Intent("com.sina.weibo.remotessoservice").setPackage(pkgName);
		// A false result means nothing could be bound, and authorize reports that as SSO failure.
		return appContext.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
	}

	final boolean startSsoAuthorize(Activity activity, String appKey, String[] permissions, int requestCode) {
		boolean didSucceed = true;
		Intent intent = new Intent();
		// Relies on the static names that the service connection stores just before calling this
		// method.
		intent.setClassName(ssoPackageName, ssoActivityClassName);
		intent.putExtra("appKey", appKey);
		intent.putExtra("redirectUri", this.redirectUri);
		// Permissions are joined with commas, so {"a","b"} becomes "a,b"; an empty array adds no
		// scope extra.
		if (permissions.length > 0) {
			intent.putExtra("scope", TextUtils.join(",", permissions));
		}
		// A refused activity returns false here, before the unbind below, and the service
		// connection turns that false into onSsoFailed.
		if (!isTrustedSsoActivity(activity, intent)) {
			return false;
		}

		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			didSucceed = false;
		}
		// The service is only needed to learn the names, so it is unbound once the launch has been
		// attempted, whether or not the launch succeeded.
		activity.getApplication().unbindService(this.serviceConnection);
		return didSucceed;
	}

	/**
	 * Resolves the intent to a package and accepts it only if one of that package's signatures, as
	 * a hex char string, equals the stored certificate; an unresolved intent or unknown package
	 * yields false.
	 */
	private static boolean isTrustedSsoActivity(Activity activity, Intent intent) {
		ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(intent, 0);
		if (resolveInfo != null) {
			String packageName = resolveInfo.activityInfo.packageName;
			try {
				PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
				for (Signature signature : packageInfo.signatures)
					if (TRUSTED_SIGNATURE.equals(signature.toCharsString()))
						return true;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}

		return false;
	}

	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with another request code are ignored, and so are result codes other than
		// RESULT_OK and RESULT_CANCELED.
		if (requestCode == this.requestCode) {
			// Even on RESULT_OK the extras may report an error under "error" or
			// "error_type".
			if (resultCode == Activity.RESULT_OK) {
				String error = data.getStringExtra("error");
				if (error == null) {
					error = data.getStringExtra("error_type");
				}

				if (error != null) {
					String description;
					// Both access-denied spellings map to onCancel, and every other error goes to
					// onError.
					if ((error.equals("access_denied")) || (error.equals("OAuthAccessDeniedException"))) {
						this.authListener.onCancel();
					} else {
						description = data.getStringExtra("error_description");
						if (description != null)
							error = error + ":" + description;
						this.authListener.onError();
					}
				} else {
					// Success hands the whole extras bundle to onComplete.
					this.authListener.onComplete(data.getExtras());
				}
			} else if (resultCode == Activity.RESULT_CANCELED)
				if (data != null) {
					// A cancel that carries data counts as an error;
					// with no data it is a plain cancel.
					data.getIntExtra("error_code", -1);
					data.getStringExtra("error");
					this.authListener.onError();
				} else
					this.authListener.onCancel();
		}
	}
}
