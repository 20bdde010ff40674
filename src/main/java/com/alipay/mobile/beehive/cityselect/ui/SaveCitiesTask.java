/*
 * Background executor task that passes a city list, captured when the task is built, to the
 * fragment's saveCities. Any Throwable goes to the default uncaught exception handler.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import org.androidannotations.api.BackgroundExecutor.Task;

import java.util.List;

final class SaveCitiesTask extends Task {
    final SelectCityFragment_ fragment;
    final List cities;

    SaveCitiesTask(SelectCityFragment_ selectCityFragment_, String id, String serial, List cities) {
        // Zero is the task delay; the caller's id and serial identify the task to the executor and
        // group it with other tasks that share the serial.
        super(id, 0, serial);
        this.fragment = selectCityFragment_;
        this.cities = cities;
    }

    @Override
    public void execute() {
        try {
            this.fragment.saveCities(this.cities);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
