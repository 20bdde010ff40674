/*
 * Declares the operations that SecurityManager.getSecurityApi hands out from registry slot 5:
 * keyed byte storage, lookup and removal, string encryption and decryption, location encoding, and
 * version, token, secret and id-based string lookups.
 */
package com.netease.mobsecurity.core.api;

import com.netease.mobsecurity.core.SecurityModule;

public abstract interface SecurityApi extends SecurityModule {
	public abstract int putBytes(String k, byte[] v);
	public abstract String getVersion();
	public abstract String encrypt(String v);
	public abstract String decrypt(String v);
	
	public abstract String encodeLocation(double latitude, double longitude, String time);
	public abstract String getStringById(int mode);
   	public abstract String getString(String k);
   	public abstract String getToken();
   	public abstract String getSecret(String k);
   	public abstract byte[] getBytes(String k);
   	public abstract int removeValue(String k);

}
