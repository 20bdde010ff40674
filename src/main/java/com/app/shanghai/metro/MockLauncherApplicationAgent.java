/*
 * Application-level startup hook. The constructor publishes the instance in the static Instance
 * field. postInit then sets up toast and preference helpers, hot patching and file logging, and
 * last builds the Dagger component. getBaseComponent returns null until postInit has run.
 */
package com.app.shanghai.metro;

import android.app.Application;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.component.AppComponent;
import com.app.shanghai.metro.component.DaggerAppComponent;
import com.app.shanghai.metro.inject.module.AppModule;
import com.app.shanghai.metro.utils.SharePreferenceColorUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.mpaas.hotpatch.adapter.api.MPHotpatch;

public class MockLauncherApplicationAgent extends LauncherApplicationAgent {
    public static MockLauncherApplicationAgent Instance;
    private AppComponent baseComponent;

    public MockLauncherApplicationAgent(Application application, Object proxy) {
        super(application, proxy);
        // Assigned in the constructor, so Instance is visible before preInit and postInit have set
        // up any helpers.
        Instance = this;
    }

    @Override
    public void preInit() {
        super.preInit();
    }

    @Override
    public void postInit() {
        super.postInit();
        //设置全局toast
        ToastUtil.init(getApplicationContext());
        SharePreferenceUtils.init(getApplicationContext());
        SharePreferenceColorUtils.init(getApplicationContext());

        //热更新初始化
        MPHotpatch.init();
        //打印日志
        XLog.init(Integer.MIN_VALUE,
                new LogConfiguration.Builder().tag("MetroTAG").build(),
                new FilePrinter.Builder("/sdcard/xlog/").fileNameGenerator(new DateFileNameGenerator()).build()
        );
        initComponent();

    }

    public Application getApplycation() {
        return getApplicationContext();
    }

    /**
     * 初始化组件
     */
    public void initComponent() {
        // Each call builds a new component from the application context and replaces the previous
        // one.
        baseComponent = DaggerAppComponent.builder().setAppModule(new AppModule(getApplicationContext())).build();
    }

    public AppComponent getBaseComponent() {
        return baseComponent;
    }
}
