/*
 * Keeps one lazily created registry holding eight module slots, which are filled once in the
 * constructor. Only slot 5 gets a module: a FactoryDelegate built from the Context of the first
 * getInstance call. Contexts passed to later calls are ignored.
 */
package com.netease.mobsecurity.core;

import android.content.Context;

import com.netease.mobsecurity.core.api.FactoryDelegate;

import java.util.ArrayList;
import java.util.List;

public class ModuleRegistry {
   public static int STATE_IDLE = 0;
   public static int STATE_READY = 2;

   private Context context;
   private static ModuleRegistry instance;
   private List slots;

   private ModuleRegistry(Context context) {
      this.context = context;
      initSlots();
   }

   public static ModuleRegistry getInstance(Context context) {
      if(instance == null) {
         instance = new ModuleRegistry(context);
      }

      return instance;
   }

   //给slot中的每个栏位给予初始值
   private void initSlots(){
	   slots = new ArrayList(8);
	   for (int i=0;i<8;i++)
		   slots.add(null);
	   slots.set(5, new FactoryDelegate(context));
   }
   //根据stype的值 返回相应的栏位
   public final SecurityModule getModule(int stype) {
	   // Indexes 0-4 and 6-7 return null, and any index outside 0..7 throws
	   // IndexOutOfBoundsException from the list.
	   SecurityModule sm = (SecurityModule) this.slots.get(stype);
	   return sm;
   }
   
}
