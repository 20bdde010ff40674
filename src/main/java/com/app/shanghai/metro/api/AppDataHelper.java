package com.app.shanghai.metro.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.shanghai.metro.utils.AppBaseInfoUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's small data client: reports ad impressions and clicks to the tracking URLs the
 * banners carry (buryingPointModel), and keeps the history of pages searched in the discover tab.
 */
public class AppDataHelper {
    private static final String HISTORY_PREFS = "search_history";
    private static final String HISTORY_KEY = "records";
    private static final int HISTORY_SIZE = 10;

    private final Context context;
    private final AppBaseInfoUtil baseInfoUtil;
    private final OkHttpClient client = new OkHttpClient();

    public AppDataHelper(Context context, AppBaseInfoUtil baseInfoUtil) {
        this.context = context;
        this.baseInfoUtil = baseInfoUtil;
    }

    /** Reports that an ad was shown by requesting its impression URL in the background. */
    public void reportImpression(String impUrl) {
        track(impUrl);
    }

    /** Reports that an ad was tapped by requesting its click URL in the background. */
    public void reportClick(String clickUrl) {
        track(clickUrl);
    }

    /** Puts a record first in the search history (no repeats, at most ten). */
    public void saveSearchHistory(String record) {
        SharedPreferences prefs = context.getSharedPreferences(HISTORY_PREFS, Context.MODE_PRIVATE);
        StringBuilder history = new StringBuilder(record);
        int count = 1;
        for (String old : prefs.getString(HISTORY_KEY, "").split("\n")) {
            if (!TextUtils.isEmpty(old) && !old.equals(record) && count < HISTORY_SIZE) {
                history.append('\n').append(old);
                count++;
            }
        }
        prefs.edit().putString(HISTORY_KEY, history.toString()).apply();
    }

    private void track(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // a lost report is not retried
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
