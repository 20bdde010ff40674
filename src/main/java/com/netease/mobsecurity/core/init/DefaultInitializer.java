/*
 * init calls NativeLoader.load with the Context and a string produced by xorDecode. It returns 1
 * for a non-null Context and 0 for null. A SecException from loading is swallowed, so the result
 * is still 1.
 */
package com.netease.mobsecurity.core.init;

import android.content.Context;

import com.netease.mobsecurity.SecException;

public class DefaultInitializer implements Initializer {
	//接口继承 给出init实现
	@Override
	public final int init(Context context) {
      int result = 0;
      if(context != null) {
         this.initNative(context);
         result = 1;
      }
      return result;
   }
	
   //按key循环异或解码字符串
   public String xorDecode(String content, String key) {
      char[] keys = key.toCharArray();
      StringBuffer sb = new StringBuffer();

      // Char i is XORed with key char i modulo the key length, so i=5 with a 3-char key uses
      // keys[2].
      for(int i = 0; i < content.length(); ++i) {
         int k = i % keys.length;
         int c = content.charAt(i) ^ keys[k];
         sb.append((char) c);
      }

      return sb.toString();
   }
   
   @Override
   final public void initNative(Context context) {
      try {
    	  NativeLoader.load(context, this.xorDecode("", ""));
      } catch (SecException ignored) {
      }

   }
}
