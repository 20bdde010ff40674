/*
 * Bridges a web page's "verifyIdentity" call to the identity-verification service. onPrepare
 * registers that one action, and interceptEvent claims only it, handing the event to
 * startVerifyIdentity. startVerifyIdentity reads the verification fields from the event's JSON,
 * copies the whole JSON into a Bundle and strips those same fields so only extra keys reach the
 * service. It then picks one of five service calls from verifyType and whether verifyId is set.
 * Results return to the page through a listener wrapping the bridge context; only a missing
 * parameter object is answered directly, with code "2000".
 */
package com.alipay.mobile.verifyidentity.alipay.H5Plugin;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.hackbyte.ClassVerifier;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Plugin;
import com.alipay.mobile.verifyidentity.alipay.listener.H5PluginVIListener;
import com.alipay.mobile.verifyidentity.alipay.listener.H5PluginVIListenerOfVid;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.alipay.mobile.verifyidentity.log.VerifyLogCat;
import com.alipay.mobile.verifyidentity.utils.VIUtils;

/**
 * H5调用唤起验证协议插件
 */
public class VerifyIdentityPlugin implements H5Plugin {

    private static final String logTag = VerifyIdentityPlugin.class.getSimpleName();

    public VerifyIdentityPlugin() {
        if (Boolean.FALSE) {
            ClassVerifier.class.toString();
        }
    }

	/**
	 * Always returns false; the single supported action is handled in interceptEvent instead.
	 */
	@Override
	public boolean handleEvent(H5Event event, H5BridgeContext context) {
		return false;
	}

	@Override
	public boolean interceptEvent(H5Event event, H5BridgeContext context) {
		String action = event.getAction();
        VerifyLogCat.i(logTag, "receive js action: " + action);

        // True is returned only for "verifyIdentity"; every other action gets false and is left
        // for other handlers.
        boolean interceptEvent = true;

        if ("verifyIdentity".equals(action)) {
            startVerifyIdentity(event, context);
        } else {
        	interceptEvent = false;
        }

        return interceptEvent;
	}

    /**
     * 唤起验证
     *{
     *  "verifyId": "",
     *  "token": "",
     *  "bizName": "",
     *  "verifyType": "",// 验证方式：standard、verify、verify_init、verify_module
     *  "logonId": "",
     *  "sceneId": "",
     *  "bizId": "",
     *  "bizRequestData": "",
     *  "nextStep": "",
     *  "moduleData": ""
     *}
     */
    private static void startVerifyIdentity(H5Event event, H5BridgeContext bridgeContext) {
        // Any exception, such as a failed service lookup or cast, is only logged, and this method
        // sends no bridge result in that case.
        try {
            JSONObject jsonParams = event.getParam();

            // With no parameter object the page is answered with code "2000" at once, and no
            // service call is made.
            if (null == jsonParams) {
                JSONObject result2h5 = new JSONObject();
                result2h5.put("code", "2000");
                bridgeContext.sendBridgeResult(result2h5);
                return;
            }

            String verifyId = jsonParams.getString("verifyId");
            String token = jsonParams.getString("token");
            String bizName = jsonParams.getString("bizName");
            String verifyType = jsonParams.getString("verifyType");
            String logonId = jsonParams.getString("logonId");
            String sceneId = jsonParams.getString("sceneId");
            String bizId = jsonParams.getString("bizId");
            String bizRequestData = jsonParams.getString("bizRequestData");
            String moduleName = jsonParams.getString("nextStep");
            String moduleData = jsonParams.getString("moduleData");
            // The Bundle starts as a copy of the full JSON; after stripping,
            // {"token":"t","foo":"1"} leaves only {"foo":"1"} as extra data.
            Bundle params = VIUtils.jsonToBundle(jsonParams);

            // 清除h5透传给验证引擎的一些字段
            params = stripVerifyParams(params);

            VerifyLogCat.d(logTag, "startVerifyIdentity verifyId: " + verifyId);

            VerifyIdentityService viService = (VerifyIdentityService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().getExtServiceByInterface(VerifyIdentityService.class.getName());
            // If the service is not registered, nothing is started and the page gets no reply from
            // this method.
            if (null != viService) {
                // An empty or "standard" type (any case) takes the token/verifyId branch; any
                // other non-empty value that is not one of the three fast types matches no branch,
                // so no service call happens.
                if (!TextUtils.isEmpty(verifyType) && !"standard".equalsIgnoreCase(verifyType)) {
                    if ("verify_init".equalsIgnoreCase(verifyType)) {
                        // The init request is keyed by logonId, sceneId and bizId, not by verifyId
                        // or token.
                        viService.fastVerifyWithInitRequest(logonId, sceneId, bizId, bizRequestData, params,
                                new H5PluginVIListenerOfVid(bridgeContext), bizName);
                    } else if ("verify_module".equalsIgnoreCase(verifyType)) {
                        // The JSON key "nextStep" is what is passed here as the module name.
                        viService.fastVerifyWithModuleRequest(verifyId, token, moduleName, moduleData, bizRequestData,
                                params, new H5PluginVIListenerOfVid(bridgeContext), bizName);
                    } else if ("verify".equalsIgnoreCase(verifyType)) {
                        viService.unifiedStartByVerifyId(verifyId, moduleData, bizRequestData, params, new H5PluginVIListenerOfVid(bridgeContext));
                    }
                } else {
                    // With no verifyId, token verification is used with the plain listener;
                    // otherwise the verifyId call is used, still passing the token along.
                    if (TextUtils.isEmpty(verifyId)) {
                        viService.startVerifyByToken(token, bizName, params, new H5PluginVIListener(bridgeContext));
                    } else {
                        viService.startVerifyByVerifyId(verifyId, token, bizName, params, new H5PluginVIListenerOfVid(bridgeContext));
                    }
                }
            }
        } catch (Exception e) {
            VerifyLogCat.e(logTag, "startVerifyIdentity error: " + e.getMessage());
        }
    }

    /**
     * 添加H5客户端识别的action
     */
	@Override
	public void onPrepare(H5EventFilter filter) {
		VerifyLogCat.i(logTag, "onPrepare add action: " + "verifyIdentity");
        // Registers the only action name that interceptEvent accepts.
        filter.addAction("verifyIdentity");
	}

	@Override
	public void onRelease() {
		
	}

	@Override
	public void onInitialize(H5CoreNode h5CoreNode) {
		
	}

    /**
     * Removes, in place, the ten keys read in startVerifyIdentity and returns the same Bundle;
     * absent keys are simply skipped. Keep this list in step with the keys read there.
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
