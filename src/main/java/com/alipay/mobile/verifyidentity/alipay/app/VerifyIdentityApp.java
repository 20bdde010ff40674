/*
 * Starts the verify-identity engine from the Bundle this micro-application is launched with.
 * onCreate keeps the Bundle; onStart first gives the engine an app data provider, at most once per
 * process through a static flag, and then starts verification, while onRestart starts again with
 * the new Bundle. startVIEngine copies the fields into a Starter, normalises verifyType to a
 * VerifyType name, picks a listener from a callback URL or from listeners registered in the
 * service, calls the engine, and destroys the app. On each normal path the app is destroyed, so
 * every launch handles one request.
 */
package com.alipay.mobile.verifyidentity.alipay.app;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.hackbyte.ClassVerifier;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.verifyidentity.alipay.listener.SchemeVIListener;
import com.alipay.mobile.verifyidentity.alipay.listener.SchemeVIListenerOfVid;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.alipay.mobile.verifyidentity.alipay.service.impl.VerifyIdentityServiceImpl;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.callback.VerifyIdentityListener;
import com.alipay.mobile.verifyidentity.common.VerifyType;
import com.alipay.mobile.verifyidentity.dataprovider.AppDataProvider;
import com.alipay.mobile.verifyidentity.engine.VerifyIdentityEngine;
import com.alipay.mobile.verifyidentity.log.VerifyLogCat;

import java.util.concurrent.atomic.AtomicBoolean;

public class VerifyIdentityApp extends ActivityApplication {

    private static final String logTag = VerifyIdentityApp.class.getSimpleName();

    /**
     * Static, so it is shared across launches; it becomes true only once a provider exists, so
     * later starts keep retrying until one is set.
     */
    private static AtomicBoolean appDataSet = new AtomicBoolean(false);
    /**
     * Kept from onCreate until onStart uses it.
     */
    private Bundle savedParams;

    public VerifyIdentityApp() {
        if (Boolean.FALSE) {
            ClassVerifier.class.toString();
        }
    }

    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedParams = savedInstanceState;
    }

    @Override
    protected void onStart() {
        // The provider is handed to the engine before verification starts, so the engine has app
        // data when the request runs.
        setEngineAppData();
        startVIEngine(savedParams);
    }

    @Override
    protected void onDestroy(Bundle bundle) {

    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onRestart(Bundle bundle) {
        // Uses the Bundle passed on restart, not the one saved in onCreate.
        startVIEngine(bundle);
    }

    private void setEngineAppData() {

        VerifyLogCat.d(logTag, "isSet: " + appDataSet.get());
        VerifyIdentityService viService = (VerifyIdentityService)getMicroApplicationContext().getExtServiceByInterface(VerifyIdentityService.class.getName());

        if (!appDataSet.get() && viService != null) {
            VerifyLogCat.d(logTag, "setEngineAppData");

            // 客户端注册默认的数据适配器
            if (isAlipayClient() && viService.getAppDataProvider() == null) {
                try {
                    VerifyLogCat.d(logTag, "start initialize appDataProvider");
                    AppDataProvider appDataProvider = (AppDataProvider) Class.forName("com.alipay.mobile.verifyidentity.alipay.dataprovider.AlipayDataProvider").newInstance();
                    viService.setAppDataProvider(appDataProvider);
                    VerifyLogCat.d(logTag, "done initializing appDataProvider");
                } catch (Exception ex) {
                    VerifyLogCat.e(logTag, "Error occurs when initializing appDataProvider!");
                }
            }

            // The provider may also have been set elsewhere; either way the flag is set and the
            // engine receives the same instance.
            if (viService.getAppDataProvider() != null) {
                appDataSet.set(true);
                VerifyIdentityEngine.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).setAppDataProvider(viService.getAppDataProvider());
            }
        }
    }

    private void startVIEngine(Bundle bundle) {
        Bundle params = bundle;

        // Without parameters there is nothing to verify, so the app closes immediately.
        if (null == params) {
            VerifyLogCat.w(logTag, "startVIEngine params is null");
            destroy(null);
            return;
        }

        Starter mStarter = new Starter();
        mStarter.verifyId = params.getString("verifyId");
        mStarter.token = params.getString("token");
        mStarter.bizName = params.getString("bizName");
        mStarter.verifyType = params.getString("verifyType");
        mStarter.logonId = params.getString("logonId");
        mStarter.sceneId = params.getString("sceneId");
        mStarter.bizId = params.getString("bizId");
        mStarter.bizRequestData = params.getString("bizRequestData");
        mStarter.moduleName = params.getString("nextStep");
        mStarter.moduleData = params.getString("moduleData");

        // transformVerifyType also rewrites verifyType in place; an empty result means neither
        // verifyId nor token was given.
        if(TextUtils.isEmpty(mStarter.transformVerifyType())) {
            destroy(null);
            return;
        }
        // Values transformVerifyType leaves untouched, such as "foo", are rejected here because
        // they are not VerifyType constants.
        try {
            VerifyType.valueOf(mStarter.verifyType);
        } catch (IllegalArgumentException e) {
            VerifyLogCat.w(logTag, "startVIEngine verifyType is unknown");
            destroy(null);
            return;
        }

        // A callback URL selects a URL-based listener: the token type gets SchemeVIListener, every
        // other type SchemeVIListenerOfVid. Without one, a listener registered in the service is
        // looked up.
        if (!TextUtils.isEmpty(params.getString("callbackUrl"))) {
            if(VerifyType.TOKEN.equals(VerifyType.valueOf(mStarter.verifyType))) {
                mStarter.listener = new SchemeVIListener(params.getString("callbackUrl"));
            } else {
                mStarter.viListener = new SchemeVIListenerOfVid(params.getString("callbackUrl"));
            }
        } else {
            mStarter.bindListener();
        }

        mStarter.startVerify(params);
        // The app closes right after handing the request to the engine.
        destroy(null);
    }

    /**
     * Holds one request's fields. The "" defaults are overwritten by Bundle.getString, which gives
     * null for missing keys, so the checks use TextUtils.isEmpty to cover both.
     */
    private class Starter {
        public String verifyId = "";
        public String token = "";
        public String bizName = "";
        public String verifyType = "";
        public String logonId = "";
        public String sceneId = "";
        public String bizId = "";
        public String bizRequestData = "";
        public String moduleName = "";
        public String moduleData = "";
        public VerifyIdentityListener listener = null;
        public VIListenerByVerifyId viListener = null;

        private Starter() {
            if (Boolean.FALSE) {
                ClassVerifier.class.toString();
            }
        }

        /**
         * Maps request types to VerifyType names. For example, empty or "standard" with verifyId
         * "" and token "t" gives "TOKEN", "standard" with verifyId "v" gives "VERIFYID", and
         * "VERIFY_INIT" gives "FAST_INIT". Both ids empty returns "", and other values are
         * returned unchanged.
         */
        public String transformVerifyType() {

            if (TextUtils.isEmpty(verifyType) || "standard".equalsIgnoreCase(verifyType)) { //若未输入验证方式，尝试自动判断
                VerifyLogCat.w(logTag, "startVIEngine verifyType is empty");

                if(TextUtils.isEmpty(verifyId) && TextUtils.isEmpty(token)) {
                    VerifyLogCat.w(logTag, "startVIEngine verifyId & token are empty");
                    return "";
                }

                //verifyID为空说明一定是token
                if(TextUtils.isEmpty(verifyId)) {
                    verifyType = VerifyType.TOKEN.name();
                } else {
                    verifyType = VerifyType.VERIFYID.name();
                }
            } else if("verify_init".equalsIgnoreCase(verifyType)) { // 秒啊init
                verifyType = VerifyType.FAST_INIT.name();
            } else if("verify_module".equalsIgnoreCase(verifyType)) {
                verifyType = VerifyType.FAST_DIRECT.name();
            } else if("verify".equalsIgnoreCase(verifyType)) {
                verifyType = VerifyType.VERIFY.name();
            }


            return verifyType;
        }

        /**
         * Fetches the listener the caller registered in the service: keyed by token for TOKEN, by
         * sceneId for FAST_INIT, and by verifyId for the rest. The cast needs the service to be
         * VerifyIdentityServiceImpl; if the service is missing, both listeners stay null.
         */
        public void bindListener() {
            VerifyIdentityService viService = (VerifyIdentityService)getMicroApplicationContext()
                    .getExtServiceByInterface(VerifyIdentityService.class.getName());

            // The class loaders are logged to help diagnose a failing cast between the interface
            // and its implementation.
            VerifyLogCat.i(logTag, "viService ClassLoader: " + (viService == null ? null : viService.getClass().getClassLoader()));
            VerifyLogCat.i(logTag, "VerifyIdentityService ClassLoader: " + VerifyIdentityService.class.getClassLoader());
            VerifyLogCat.i(logTag, "VerifyIdentityServiceImpl ClassLoader: " + VerifyIdentityServiceImpl.class.getClassLoader());
            if (null != viService) {
                switch (VerifyType.valueOf(verifyType)) {
                    case TOKEN:
                        listener = ((VerifyIdentityServiceImpl) viService).getListener(token);
                        break;
                    case FAST_INIT:
                        viListener = ((VerifyIdentityServiceImpl) viService).getVIListener(sceneId);
                        break;
                    case VERIFYID: case FAST_DIRECT: case VERIFY:
                        viListener = ((VerifyIdentityServiceImpl) viService).getVIListener(verifyId);
                        break;
                    default:
                        break;
                }
            }
        }

        public void startVerify(Bundle bundle) {
            // Strips the request keys from the caller's Bundle in place, so the engine receives
            // only the extra keys.
            Bundle params = stripVerifyParams(bundle);

            // Calls the engine directly, with the same argument order the web plugin uses for the
            // matching service calls.
            switch (VerifyType.valueOf(verifyType)) {
                case TOKEN:
                    VerifyIdentityEngine.getInstance(LauncherApplicationAgent.getInstance()
                            .getApplicationContext())
                            .startVerifyByToken(token, bizName, params, listener);
                    break;
                case FAST_INIT:
                    VerifyIdentityEngine.getInstance(LauncherApplicationAgent.getInstance()
                            .getApplicationContext())
                            .fastVerifyWithInitRequest(logonId, sceneId, bizId, bizRequestData, params,
                                    viListener, bizName);
                    break;
                case VERIFYID:
                    VerifyIdentityEngine.getInstance(LauncherApplicationAgent.getInstance()
                            .getApplicationContext())
                            .startVerifyByVerifyId(verifyId, token, bizName, params, viListener);
                    break;
                case FAST_DIRECT:
                    VerifyIdentityEngine.getInstance(LauncherApplicationAgent.getInstance()
                            .getApplicationContext())
                            .fastVerifyWithModuleRequest(verifyId, token, moduleName, moduleData,
                                    bizRequestData, params, viListener, bizName);
                    break;
                case VERIFY:
                    VerifyIdentityEngine.getInstance(LauncherApplicationAgent.getInstance()
                            .getApplicationContext())
                            .unifiedStartByVerifyId(verifyId, moduleData, bizRequestData, params, viListener);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 是否是支付宝客户端
     */
    private boolean isAlipayClient() {
        String packageNameCurrent = getMicroApplicationContext().getApplicationContext().getPackageName();

        VerifyLogCat.i(logTag, "当前客户端的包名：" + packageNameCurrent);

        // Package names are compared case-insensitively against the two known host package names.
        if ("com.eg.android.AlipayGphone".equalsIgnoreCase(packageNameCurrent) ||
                "com.eg.android.AlipayGphoneRC".equalsIgnoreCase(packageNameCurrent)) {
            return true;
        }

        return false;
    }

    /**
     * Removes the ten request keys in place and returns the same Bundle; absent keys are ignored.
     */
    private static Bundle stripVerifyParams(Bundle appPresented) {
        appPresented.remove("verifyId");
        appPresented.remove("token");
        appPresented.remove("bizName");
        appPresented.remove("verifyType");
        appPresented.remove("logonId");
        appPresented.remove("sceneId");
        appPresented.remove("bizId");
        appPresented.remove("bizRequestData");
        appPresented.remove("nextStep");
        appPresented.remove("moduleData");
        return appPresented;
    }
}
