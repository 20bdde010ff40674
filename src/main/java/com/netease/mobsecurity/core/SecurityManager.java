/*
 * Builds one process-wide manager. On first construction it obtains the shared ModuleRegistry,
 * then runs init on the Initializer with the same Context. Slot 5 of the registry is exposed as
 * the SecurityApi. The Initializer is its own lazily made singleton, created as a
 * DefaultInitializer on first request.
 */
package com.netease.mobsecurity.core;

import android.content.Context;

import com.netease.mobsecurity.core.api.SecurityApi;
import com.netease.mobsecurity.core.init.DefaultInitializer;
import com.netease.mobsecurity.core.init.Initializer;

public class SecurityManager {
	private static volatile SecurityManager instance;
	
	private static volatile Initializer initializer;
	
	private Context context;
	
	private ModuleRegistry registry;
	//获取SecurityModule实例 接口
	private SecurityModule getModule(int stype) {
      SecurityModule sm = this.registry.getModule(stype);
      return sm;
   }
	//创建Initializer实例 满足单例
	public static Initializer getInitializer() {
      if (initializer == null) {
         initializer = new DefaultInitializer();
      }
      return initializer;
   }
	//构造函数
   private SecurityManager(Context con) {
      this.registry = ModuleRegistry.getInstance(con);
      this.context = con;
      getInitializer().init(con);
   }
   //单例实现 双重校验锁 返回该类实例
   public static SecurityManager getInstance(Context con) {
      // A null Context before the first successful creation returns null without building
      // anything. Any Throwable from construction is swallowed and leaves instance null, so a
      // later call tries again.
      if(instance == null && con != null) {
         try {
            synchronized(SecurityManager.class) {
               if(instance == null) {
                  instance = new SecurityManager(con);
               }
            }
         } catch (Throwable ignored) {
         }
      }
      return instance;
   }
   //返回栏位5中的安全接口
   public SecurityApi getSecurityApi() {
      SecurityApi sa = (SecurityApi) this.getModule(5);
      return sa;
   }
}
