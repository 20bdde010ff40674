/*
 * Enumerates the request kinds the web page understands. Each constant also carries the callback,
 * parameters and tag of its request, so every constant acts as a single shared request slot. A
 * caller sets the matching callback and params. WebExecutor.sendRequest then stores the constant
 * under its tag and sends toJson to the page. The tag in the reply leads back to this constant and
 * its callback.
 */
package com.torderix.update.web;

import com.torderix.callback.DataCallback;
import com.torderix.callback.QrCodeRuleCallback;
import com.torderix.callback.ResultCallback;
import com.torderix.net.request.sign.SignParams;
import com.torderix.sdk.core.function.Functions;
import com.torderix.qrcode.model.AccessInfo;
import com.torderix.qrcode.support.ObjectUtils;

import java.util.HashMap;

import org.json.JSONObject;

public enum RequestType {
    GETSESSIONAUTH("GETSESSIONAUTH"),
    CITYLIST("CITYLIST"), QRCODE("QRCODE"), SYNCRULE("SYNCRULE"),
    UPLOADLOG("UPLOADLOG"), BWTPING("BWTPING");

    private String methodName;

    /**
     * Built from the method name plus SignParams.generateSequence on the first setParams call. It
     * is only set while empty, so later requests of the same kind reuse it.
     */
    private String tag;

    private ResultCallback listCallback;
    private DataCallback objectCallback;
    private QrCodeRuleCallback callback;
    private Functions.BooleanCallback<AccessInfo> consumer;

    private HashMap<String, String> params;

    RequestType(String methodName) {
        this.methodName = methodName;
    }


    public String getTag() {
        return tag;
    }


    public QrCodeRuleCallback getCallback() {
        return callback;
    }

    public void setListCallback(ResultCallback listCallback) {
        this.listCallback = listCallback;
    }

    public void setObjectCallback(DataCallback objectCallback) {
        this.objectCallback = objectCallback;
    }

    public void setCallback(QrCodeRuleCallback callback) {
        this.callback = callback;
    }

    public void setConsumer(Functions.BooleanCallback<AccessInfo> consumer) {
        this.consumer = consumer;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
        if (ObjectUtils.isEmpty(this.tag)) {
            this.tag = this.methodName.concat(SignParams.generateSequence());
        }
    }

    public DataCallback getObjectCallback() {
        return objectCallback;
    }

    public ResultCallback getListCallback() {
        return listCallback;
    }

    public Functions.BooleanCallback<AccessInfo> getConsumer() {
        return consumer;
    }

    /**
     * Writes methodName and tag into the params map itself, so the stored map carries them
     * afterwards; a new map is created when none was set.
     */
    public String toJson() {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(JsonKeys.methodName, this.methodName);
        params.put(JsonKeys.tag, this.tag);
        return new JSONObject(params).toString();
    }

}
