package com.app.shanghai.metro.inject.module;

import android.content.Context;

import com.app.shanghai.metro.api.AppDataHelper;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

import dagger.Module;
import dagger.Provides;

/**
 * The shared services of the application graph: the device base info, the repository that talks
 * to the gateway and the data client.
 */
@Module
public class UtilsModule {

    @Provides
    AppBaseInfoUtil provideAppBaseInfoUtil(Context context) {
        return new AppBaseInfoUtil(context);
    }

    @Provides
    MetroRepository provideService(Context context, AppBaseInfoUtil baseInfoUtil) {
        return new MetroRepository(context, baseInfoUtil);
    }

    @Provides
    AppDataHelper provideClient(Context context, AppBaseInfoUtil baseInfoUtil) {
        return new AppDataHelper(context, baseInfoUtil);
    }
}
