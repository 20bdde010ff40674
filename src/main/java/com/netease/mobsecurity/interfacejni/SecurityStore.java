/*
 * Wraps the SecurityApi from SecurityManager as a key-value store, with every api call serialised
 * on the SecruityInfo class lock. Byte-array methods append a suffix from StringDecryptor.decode
 * to the key before storing, reading or removing. String methods use the key unchanged. Update
 * methods remove first and put only when removal returned 0.
 */
package com.netease.mobsecurity.interfacejni;

import android.content.Context;

import com.netease.mobsecurity.core.SecurityManager;
import com.netease.mobsecurity.core.api.SecurityApi;
import com.netease.mobsecurity.poly.StringDecryptor;

public class SecurityStore {
	SecurityManager manager = null;
	SecurityApi api = null;
	
	public SecurityStore(Context cxt) {
	    this.manager = SecurityManager.getInstance(cxt);
	    // api is set only when a manager was obtained, for example not for a null Context before
	    // any manager exists; otherwise it stays null.
	    if(this.manager != null) {
	       this.api = this.manager.getSecurityApi();
	    }
	}
	
	private int putLocked(String key, byte[] data) {
	      synchronized(SecruityInfo.class) {
	         return this.api.putBytes(key, data);
	      }
	   }
	private static String bytesToString(byte[] data) {
	      // Both conversions use the platform default charset, so getString decodes what putString
	      // encoded.
	      return data == null?null:new String(data);
	   }
	
	private byte[] getBytesLocked(String key) {
	      synchronized(SecruityInfo.class) {
	         return this.api.getBytes(key);
	      }
	}
	
	private static byte[] stringToBytes(String data) {
	      return data == null?null:data.getBytes();
	}
	public byte[] getByteArray(String key) {
	      if(key.isEmpty()) {
	         return null;
	      } else {
	         key = key + StringDecryptor.decode("", "");
	         return this.getBytesLocked(key);
	      }
	}
	public String getString(String key) {
	      byte[] data = this.getBytesLocked(key);
	      return bytesToString(data);
	}
	public int putByteArray(String key, byte[] data) {
	      // Returns 3 without touching the store for an empty key or zero-length data. A null key
	      // or null data throws NullPointerException.
	      if(!key.isEmpty() && data.length > 0) {
	    	  key += StringDecryptor.decode("", ""); 
	         return this.putLocked(key, data);
	      } else {
	         return 3;
	      }
	}
	
	public int putString(String key, String data) {
	    byte[] stringData = stringToBytes(data);
	    synchronized(SecruityInfo.class) {
	       return this.api.putBytes(key, stringData);
	    }
	}

	public int removeByteArray(String key) {
	    if(key.isEmpty()) {
	       return 3;
	    } else {
	       key = key + StringDecryptor.decode("", "");
	       // The key is suffixed here and then passed through removeString, which hands it to
	       // removeValue unchanged.
	       return this.removeString(key);
	    }
	}
	public int removeString(String key) {
	    synchronized(SecruityInfo.class) {
	       return this.api.removeValue(key);
	    }
	}

	public  int updateByteArray(String key, byte[] data) {
	      if(!key.isEmpty() && data.length > 0) {
	         int result = -1;
	         result = this.removeString(key + StringDecryptor.decode("", ""));
	         // Only a removal result of 0 leads to the put; any other code is returned without
	         // writing.
	         if(result == 0) {
	            result = this.putByteArray(key + StringDecryptor.decode("", ""), data);
	         }
	         return result;
	      } else {
	         return 3;
	      }
	}
	public int updateString(String key, String data) {
	      // Unlike putString, this also refuses empty data with 3, not just an empty key.
	      if(!key.isEmpty() && !data.isEmpty()) {
	         int result = -1;
	         synchronized(SecruityInfo.class) {
	            result = this.api.removeValue(key);
	         }
	   
	         if(result == 0) {
	            byte[] stringData = stringToBytes(data);
	            synchronized(SecruityInfo.class) {
	               result = this.api.putBytes(key, stringData);
	            }
	         }
	   
	         return result;
	      } else {
	         return 3;
	      }
	}

}
