/*
 * Declares getters through which callers obtain a MetroRepository, an AppBaseInfoUtil and an
 * AppDataHelper instance.
 */
package com.app.shanghai.metro.component;

import com.app.shanghai.metro.api.AppDataHelper;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

public interface AppComponent {

    MetroRepository getService();

    AppBaseInfoUtil getAppBaseInfoUtil();

    AppDataHelper getClient();
}
