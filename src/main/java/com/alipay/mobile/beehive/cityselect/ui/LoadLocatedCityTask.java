/*
 * Background executor task that runs the fragment's loadLocatedCity. The zero passed to Task is
 * its delay; the id and serial come from the caller.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import org.androidannotations.api.BackgroundExecutor.Task;

final class LoadLocatedCityTask extends Task {
    final SelectCityFragment_ fragment;

    LoadLocatedCityTask(SelectCityFragment_ selectCityFragment_, String id, String serial) {
        super(id, 0, serial);
        fragment = selectCityFragment_;
    }

    @Override
    public void execute() {
        // Any Throwable is passed to the default uncaught exception handler, so a failure here is
        // reported as an uncaught crash.
        try {
            this.fragment.loadLocatedCity();
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
