/* Stand-in for the identity-verification service that the framework hands out through
 * getExtServiceByInterface (the manifest names VerifyIdentityServiceImpl). */
package com.alipay.mobile.verifyidentity.alipay.service;

import android.os.Bundle;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.callback.VerifyIdentityListener;
import com.alipay.mobile.verifyidentity.dataprovider.AppDataProvider;

public abstract class VerifyIdentityService extends ExternalService {

    public abstract void startVerifyByToken(String token, String bizName, Bundle params, VerifyIdentityListener listener);

    public abstract void startVerifyByVerifyId(String verifyId, String token, String bizName, Bundle params,
                                               VIListenerByVerifyId listener);

    public abstract void fastVerifyWithInitRequest(String logonId, String sceneId, String bizId, String bizRequestData,
                                                   Bundle params, VIListenerByVerifyId listener, String bizName);

    public abstract void fastVerifyWithModuleRequest(String verifyId, String token, String moduleName, String moduleData,
                                                     String bizRequestData, Bundle params, VIListenerByVerifyId listener,
                                                     String bizName);

    public abstract void unifiedStartByVerifyId(String verifyId, String moduleData, String bizRequestData, Bundle params,
                                                VIListenerByVerifyId listener);

    public abstract AppDataProvider getAppDataProvider();

    public abstract void setAppDataProvider(AppDataProvider provider);
}
