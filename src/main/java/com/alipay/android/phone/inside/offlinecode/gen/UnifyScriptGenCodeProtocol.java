/*
 * Produces a code by running a downloaded script in a JavaScript engine. The constructor posts
 * engine creation to the main thread. generateCode runs on another thread: it polls until the
 * engine is prepared, loads the script matching the certificate type, type, name and MAC in
 * offlineData, and passes the data, key and qrcode to it. It then blocks on MyCallback for the
 * answer. After each call the engine is destroyed on the main thread, so a later call on the same
 * instance finds no engine once that destroy has run.
 */
package com.alipay.android.phone.inside.offlinecode.gen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.Behavior;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;
import com.alipay.android.phone.inside.offlinecode.engine.IJSEngine;
import com.alipay.android.phone.inside.offlinecode.engine.JSEngineCallback;
import com.alipay.android.phone.inside.offlinecode.engine.JSEngineFactory;
import com.alipay.android.phone.inside.offlinecode.engine.ScriptContextPlugin;
import com.alipay.android.phone.inside.offlinecode.model.ScriptGenCodeException;
import com.alipay.android.phone.inside.offlinecode.rpc.response.base.OfflineDataInfo;
import com.alipay.android.phone.inside.offlinecode.utils.UnifyScriptManager;

import java.util.concurrent.CountDownLatch;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class UnifyScriptGenCodeProtocol extends ICodeProtocol {

    static final String TAG       = UnifyScriptGenCodeProtocol.class.getSimpleName();
    /**
     * Volatile because runnables on the main thread write it while the thread polling in
     * generateCode reads it.
     */
    volatile IJSEngine  engine;
    private String      userInst;
    private String      userId;
    private OfflineDataInfo offlineData;

    public UnifyScriptGenCodeProtocol(String userInst, String userId, @NonNull OfflineDataInfo dataInfo) {
        this.userInst = userInst;
        this.userId = userId;
        this.offlineData = dataInfo;
        createEngine(LauncherApplication.getContext());
    }

    @Override
    @SneakyThrows
    public String generateCode(String barCodeData, String codeKey) {
        String scriptName = offlineData.scriptName;
        String scriptType = offlineData.scriptType;
        String scriptCertType = offlineData.certType;
        String scriptMac = offlineData.scriptMac;
        String qrcode = offlineData.qrcode;
        LoggerFactory.getTraceLogger().debug(TAG, "scriptName:" + scriptName + ", certType:" + scriptCertType);
        MyCallback callback = new MyCallback();
        String scriptCode = "";
        try {
            scriptCode = UnifyScriptManager.getInstance().get(userInst, userId, scriptCertType, scriptType, scriptName, scriptMac);

            LoggerFactory.getTraceLogger().print("unifytraffic/script", "\nscript code:\n " + scriptCode + "\n");
            // wait up to 5 seconds for the engine created on the main thread
            int timeout = 50;
            while (timeout > 0 && (engine == null || !engine.hasPrepared())) {
                Thread.sleep(100);
                --timeout;
            }
            if (engine == null || !engine.hasPrepared()) {
                throw new Exception("engine init fail");
            }
            JSONObject param = new JSONObject();
            param.put("hexData", barCodeData);
            param.put("privateKey", codeKey);
            param.put("qrcode", qrcode);
            engine.callJSMethod(scriptCode, param, callback);
            // Blocks until the engine calls onComplete or onError. If the wait is interrupted
            // first, result may be null, and result.first then throws, which the catch turns into
            // ScriptGenCodeException.
            Pair<String, String> result = callback.getResult();
            LoggerFactory.getTraceLogger().print("unifytraffic/script", "\nscript result: " + result + "\n\n");
            // Destruction is only posted, so engine stays set until the main thread runs it.
            destroyEngine();
            // Only onComplete sets first to "true"; second then holds the script's output.
            if ("true".equals(result.first))
                return result.second;
            else {
                Behavior scriptGenFail = LoggerFactory.getBehaviorLogger().addBehavior(TAG, BehaviorType.EVENT, "UnifyTrafficScriptProtocolGenFail");
                scriptGenFail.extraType = scriptType;
                scriptGenFail.extraName = scriptName;
                throw new ScriptGenCodeException();
            }
        } catch (Exception e) {
            Behavior scriptGenFail = LoggerFactory.getBehaviorLogger().addBehavior(TAG, BehaviorType.EVENT, "UnifyTrafficScriptProtocolGenEx");
            scriptGenFail.extraType = scriptType;
            scriptGenFail.extraName = scriptName;
            scriptGenFail.appendMessage("script:" + scriptCode + " | " + e.getLocalizedMessage());
            throw new ScriptGenCodeException();
        }
    }

    /**
     * A Throwable here leaves engine null or unprepared, which generateCode then sees as a
     * timeout.
     */
    private void createEngine(final Context context) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    engine = JSEngineFactory.getEngine();
                    engine.init(context);
                    engine.registerPlugin(new ScriptContextPlugin());
                } catch (Throwable t) {
                    LoggerFactory.getTraceLogger().debug(TAG, "Create script engine failed.");
                    LoggerFactory.getTraceLogger().printException(TAG, t);
                }
            }
        });
    }

    /**
     * Clears engine in finally so it is null even when destroy throws.
     */
    private void destroyEngine() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (engine != null) {
                        engine.destroy();
                    }
                } catch (Throwable t) {
                    LoggerFactory.getTraceLogger().debug(TAG, "destroy script engine failed.");
                    LoggerFactory.getTraceLogger().printException(TAG, t);
                } finally {
                    engine = null;
                }
            }
        });
    }

    /**
     * One-shot bridge from the engine's callbacks to the waiting thread. The count of one releases
     * getResult on the first of onComplete or onError, and later calls only replace result.
     */
    class MyCallback implements JSEngineCallback {
        CountDownLatch latch  = new CountDownLatch(1);
        Pair<String, String> result = null;

        @Override
        public void onComplete(String result) {
            this.result = Pair.create("true", result);
            latch.countDown();
        }

        @Override
        public void onError(Throwable t) {
            result = Pair.create("false", t.getMessage());
            latch.countDown();
        }

        public Pair<String, String> getResult() {
            try {
                latch.await();
            } catch (Throwable t) {
                // interrupted: return whatever result is available
            }
            return result;
        }

    }
}
