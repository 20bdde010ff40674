/*
 * Builds and sends HTTP requests through the shared QRCode.okHttpClient with a JSON payload. For
 * GET the payload becomes the query string; for POST it is the JSON body. URL, headers, payload
 * and listener are set on one instance through the constructors and chainable setters. get and
 * post then enqueue the call and report through onRequestFinishListener, while getSync and
 * postSync block and return a Response. Both paths unwrap the same envelope: HTTP 200 with body
 * Code 200 yields the Data field, Code 4206 clears the QRCode cache and auth info, and any other
 * code yields a message.
 */
package com.pelvovo.qrcodesdk.util.http;

import android.content.Context;
import android.text.TextUtils;

import com.pelvovo.qrcodesdk.QRCode;
import com.pelvovo.qrcodesdk.myenum.EnumErrorMessage;
import com.pelvovo.qrcodesdk.util.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 在OK Http基础上再次封装的http请求类，主要提供后台请求时需要的Header与数据的前置工作
 */

public class Request {

    // request body json数据
    private JSONObject jsonObject = new JSONObject();
    // request builder
    private okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
    // 请求链接
    private String url;
    private QRCode qrCode;
    private Context context;
    // 请求完成回调
    private onRequestFinishListener listener;

    /**
     * Only this constructor adds the X-Package-Validate header with the certificate SHA1
     * fingerprint from Utils. Requests from the other constructors lack it unless it is added with
     * addHeader.
     */
    public Request(QRCode qrCode, Context context) {
        this.qrCode = qrCode;
        this.context = context;
        builder.addHeader("X-Package-Validate", Utils.getCertificateSHA1Fingerprint(context));
    }

    public Request(QRCode qrCode, Context context, String url) {
        this.qrCode = qrCode;
        this.url = url;
        this.context = context;
    }

    public Request(QRCode qrCode, Context context, String url, JSONObject jsonObject, onRequestFinishListener listener) {
        this.qrCode = qrCode;
        this.url = url;
        // The caller's JSONObject replaces the default empty payload, so later addData calls write
        // into that same object.
        this.jsonObject = jsonObject;
        this.listener = listener;
        this.context = context;
    }

    public Request(QRCode qrCode, Context context, onRequestFinishListener listener) {
        this.qrCode = qrCode;
        this.context = context;
        this.listener = listener;
    }

    public Request(QRCode qrCode, Context context, String url, onRequestFinishListener listener) {
        this.qrCode = qrCode;
        this.url = url;
        this.listener = listener;
        this.context = context;
    }

    /**
     * 设置请求链接
     *
     * @param url 请求接口
     */
    public Request url(String url) {
        this.url = url;
        return this;
    }

    /**
     * 更新http header
     *
     * @param name  名称
     * @param value 值
     * @return request
     */
    public Request addHeader(String name, String value) {
        // A null or empty name or value is skipped. builder.addHeader appends, so repeating a name
        // adds a second header rather than replacing the first.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value))
            builder.addHeader(name, value);
        return this;
    }

    /**
     * 设置请求完成后的回调监听器
     *
     * @param listener 回调
     * @return request
     */
    public Request setOnRequestFinishListener(onRequestFinishListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置数据
     *
     * @param jsonObject 数据
     */
    public void setData(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * 添加数据到JSONObject
     *
     * @param name       json name
     * @param jsonObject json值
     * @return request
     */
    public Request addData(String name, Object jsonObject) {
        try {
            // put throws JSONException, for example for a NaN or infinite number. That error
            // reaches the listener as -2, so the listener must already be set.
            this.jsonObject.put(name, jsonObject);
        } catch (JSONException e) {
            listener.onFailure(-2, e.getMessage());
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 执行使用JSONObject添加数据的GET请求
     */
    public void get() {
        try {
            // The '?' is added even when the payload is empty. url must be set before this call.
            // An encoding failure is reported as -2 and nothing is sent.
            builder.url(url + "?" + Utils.urlEncodeUTF8(jsonObject));
            // enqueue runs the call on OkHttp's dispatcher threads, so the listener is invoked off
            // the calling thread.
            QRCode.okHttpClient.newCall(builder.build()).enqueue(this.callback);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onFailure(-2, e.getMessage());
        }
    }

    /**
     * 执行使用JSONObject添加数据的GET请求
     *
     * @param listener 回调接口
     */
    public void get(onRequestFinishListener listener) {
        this.listener = listener;
        get();
    }

    /**
     * 同步GET请求
     *
     * @return Response
     */
    public Response getSync() {
        // Starts from a Response with code -1. JSON encoding errors set -1 and I/O failures set
        // -10, each with the exception message.
        Response requestResponse = new Response();
        try {
            builder.url(url + "?" + Utils.urlEncodeUTF8(jsonObject));
            // execute blocks until the response arrives, so on Android this must not run on the
            // main thread.
            okhttp3.Response response = QRCode.okHttpClient.newCall(builder.build()).execute();
            requestResponse = makeResponseSync(response);
        } catch (JSONException e) {
            e.printStackTrace();
            requestResponse.setCode(-1);
            requestResponse.setMessage(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            requestResponse.setCode(-10);
            requestResponse.setMessage(e.getMessage());
        }
        return requestResponse;
    }

    /**
     * 同步POST请求
     *
     * @return Response
     */
    public Response postSync() {
        Response requestResponse = new Response();
        builder.url(url);
        // The body is the payload's JSON text with media type application/json. FormBody.create
        // resolves to the static RequestBody.create.
        okhttp3.Request request = builder
                .post(FormBody.create(MediaType.parse("application/json"), jsonObject.toString())).build();
        try {
            // Only I/O errors are caught here; they are reported as -11 with the exception
            // message.
            okhttp3.Response response = QRCode.okHttpClient.newCall(request).execute();
            requestResponse = makeResponseSync(response);
        } catch (IOException e) {
            e.printStackTrace();
            requestResponse.setCode(-11);
            requestResponse.setMessage(e.getMessage());
        }
        return requestResponse;
    }

    /**
     * 执行JSONObject数据POST请求
     *
     * @param listener 回调接口
     */
    public void post(onRequestFinishListener listener) {
        this.listener = listener;
        post();
    }

    /**
     * 执行JSONObject数据POST请求
     */
    public void post() {
        builder.url(url);
        okhttp3.Request request = builder
                .post(FormBody.create(MediaType.parse("application/json"), jsonObject.toString())).build();
        QRCode.okHttpClient.newCall(request).enqueue(this.callback);
    }

    public void getArray() {

    }

    // 异步回调方法
    private Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            // Transport failures such as no connection or a timeout reach the listener as -1 with
            // the IOException message.
            listener.onFailure(-1, e.getMessage());
        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) throws IOException {
            // An IOException while reading the body propagates out of onResponse and is not passed
            // to the listener.
            makeResponse(response);
        }
    };

    /**
     * 处理异步返回数据，调用监听接口
     *
     * @param response okhttp response
     */
    private void makeResponse(okhttp3.Response response) throws IOException {
        // Only HTTP 200 bodies are parsed; any other status goes to onFailure with the HTTP code
        // and reason phrase.
        if (response.code() == 200) {
            try {
                // string() reads the whole body and closes it, so the body can be consumed only
                // once.
                String body = response.body().string();
                JSONObject jsonObject = new JSONObject(body);
                // When the JSON has no Code key, neither listener method is called.
                if (jsonObject.has("Code")) {
                    int code = jsonObject.getInt("Code");
                    // Code 200 passes Data as is: a JSONObject, JSONArray, String, number, Boolean
                    // or JSONObject.NULL. A missing Data key throws and is reported as -3.
                    if (code == 200)
                        listener.onResponse(jsonObject.get("Data"));
                    else if (code == 4206) {
                        // The cached QR code and auth info are cleared before the listener
                        // receives the fixed re-login message with code 4206.
                        qrCode.clearQRCodeCache();
                        qrCode.clearAuthInfo();
                        listener.onFailure(4206, "用户登录过期，请重新登录");
                    } else {
                        // A missing Message key throws into the -3 handler. A non-empty text from
                        // EnumErrorMessage for this code replaces the server message; a null or
                        // empty lookup keeps the server text.
                        String message = jsonObject.getString("Message");
                        String tmp = EnumErrorMessage.getEnumByCode(code);
                        message = TextUtils.isEmpty(tmp) ? message : tmp;
                        listener.onFailure(code, message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFailure(-3, e.getMessage());
            }
        } else {
            listener.onFailure(response.code(), response.message());
        }
    }

    /**
     * 处理同步返回数据，也主要是构建回调对象
     *
     * @param response okhttp response
     */
    private Response makeResponseSync(okhttp3.Response response) throws IOException {
        // Mirrors makeResponse but stores the outcome instead of calling a listener. Any body Code
        // becomes the Response code, a JSON error sets -4, and a non-200 HTTP status becomes the
        // code with its reason phrase. A body without Code leaves -1 and the message "success".
        Response requestResponse = new Response();
        if (response.code() == 200) {
            try {
                String body = response.body().string();
                JSONObject jsonObject = new JSONObject(body);
                if (jsonObject.has("Code")) {
                    int code = jsonObject.getInt("Code");
                    requestResponse.setCode(code);
                    if (code == 200)
                        requestResponse.setData(jsonObject.get("Data"));
                    else if (code == 4206) {
                        qrCode.clearQRCodeCache();
                        qrCode.clearAuthInfo();
                        requestResponse.setMessage("用户登录过期，请重新登录");
                    } else {
                        String message = jsonObject.getString("Message");
                        String tmp = EnumErrorMessage.getEnumByCode(code);
                        message = TextUtils.isEmpty(tmp) ? message : tmp;
                        requestResponse.setMessage(message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                requestResponse.setCode(-4);
                requestResponse.setMessage(e.getMessage());
            }
        } else {
            requestResponse.setCode(response.code());
            requestResponse.setMessage(response.message());
        }
        return requestResponse;
    }

    /**
     * 同步返回回调对象
     */
    public class Response {

        // 请求错误码 //  -1 默认值/GET参数转换错误，-4  json结构数据转换错误
        // -10  get同步请求出错  -11 post同步请求出错
        private int Code = -1;
        // 信息
        private String Message = "success";
        // 返回数据
        private Object object;

        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            this.Code = code;
        }

        /**
         * Set only when the body Code was 200; otherwise it stays null.
         */
        public Object getData() {
            return object;
        }

        public void setData(Object object) {
            this.object = object;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            this.Message = message;
        }

    }

    // 异步请求监听接口
    // -1 请求失败，-2 参数设置错误 ， -3 json结构数据转换错误
    public interface onRequestFinishListener {

        void onResponse(Object data);

        /**
         * code is an HTTP status, a backend Code such as 4206, or a local value: -1 transport
         * failure, -2 payload or encoding error, -3 response JSON error.
         */
        void onFailure(int code, String msg);
    }
}
