package com.alipay.mobile.beehive.cityselect.ui;

import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.beehive.cityselect.model.CityVO;

import org.androidannotations.api.BackgroundExecutor;

import java.util.List;

/**
 * Stand-in for the AndroidAnnotations subclass of SelectCityFragment: the stored cities are read
 * and written on AndroidAnnotations' background executor, and locating resumes shortly after the
 * fragment comes back.
 */
public final class SelectCityFragment_ extends SelectCityFragment {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    void loadLocatedCityInBackground() {
        BackgroundExecutor.execute(new LoadLocatedCityTask(this, "", ""));
    }

    @Override
    void saveCitiesInBackground(List<CityVO> history) {
        BackgroundExecutor.execute(new SaveCitiesTask(this, "", "", history));
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(new ResumeLocationRunnable(this), 500);
    }
}
