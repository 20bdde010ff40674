/*
 * Implements SecurityApi by handing each call to a NativeStore built from the given Context and
 * returning its result as is. Arguments pass through unchanged except in getStringById. Each
 * delegate constructs and owns its own NativeStore.
 */
package com.netease.mobsecurity.core.api;

import android.content.Context;

import com.netease.mobsecurity.factory.NativeStore;

public class FactoryDelegate implements SecurityApi {
	Context context;
	NativeStore factory;	
	
   public FactoryDelegate(Context context) {
	   this.context = context;
	   // The store is created eagerly, so anything the NativeStore constructor throws surfaces
	   // while ModuleRegistry fills slot 5.
	   this.factory = new NativeStore(context);
   }
   
   @Override
   final public int putBytes(String k, byte[] v) {
      return factory.putBytes(k,v);
   }

   @Override
   final public String getVersion() {
      return factory.getVersion();
   }

   @Override
   final public String encrypt(String v){
      return factory.encrypt(v);
   }
   @Override
   final public String decrypt(String v){
      return factory.decrypt(v);
   }
   @Override
   final public String encodeLocation(double latitude, double longitude, String time) {
      return factory.encodeLocation(latitude, longitude, time);
   }
   @Override
   final public String getStringById(int mode) {
	   // The fixed value 1 always goes ahead of the caller's mode, so getStringById(3) becomes
	   // factory.getStringById(1, 3).
	   return factory.getStringById(1, mode);
   }

   @Override
   final public String getString(String k) {
      return factory.getString(k);
   }

   @Override
   final public String getToken() {
      return factory.getToken();
   }

   @Override
   final public String getSecret(String k) {
      return factory.getSecret(k);
   }

   @Override
   final public byte[] getBytes(String k) {
      return factory.getBytes(k);
   }

   @Override
   final public int removeValue(String k) {
      return factory.removeValue(k);
   }

}
