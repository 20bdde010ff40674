/* Stand-in for the mobile framework's RPC client: each call of a proxy method marked
 * @OperationType becomes a JSON POST to the gateway whose URL the setting "rpc.gateway.url" gives
 * (a system property of that name, else the manifest's application meta-data). The body carries
 * the operation type, the invoke context's headers and the arguments; the answer's header
 * Result-Status is 1000 for data (the body is read as the method's return type), any other value
 * is an error thrown as RpcException with that code and the body's "memo". */
package com.alipay.mobile.framework.service.common.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.common.RpcService;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RpcServiceImpl extends RpcService {
    public static final String GATEWAY_SETTING = "rpc.gateway.url";
    public static final String RESULT_STATUS = "Result-Status";
    public static final String SUCCESS = "1000";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient mClient = new OkHttpClient();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new Handler());
    }

    @Override
    public RpcInvokeContext getRpcInvokeContext(Object proxy) {
        return ((Handler) Proxy.getInvocationHandler(proxy)).mContext;
    }

    /** The gateway URL: the system property rpc.gateway.url, else the manifest meta-data. */
    public static String gatewayUrl() {
        String url = System.getProperty(GATEWAY_SETTING);
        if (url == null && LauncherApplicationAgent.getInstance() != null) {
            Context app = LauncherApplicationAgent.getInstance().getApplicationContext();
            try {
                ApplicationInfo info = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                url = info.metaData != null ? info.metaData.getString(GATEWAY_SETTING) : null;
            } catch (PackageManager.NameNotFoundException e) {
                url = null;
            }
        }
        if (url == null) {
            throw new RpcException(RpcException.NETWORK_ERROR, "no " + GATEWAY_SETTING + " setting");
        }
        return url;
    }

    private Object call(Method method, Object[] args, RpcInvokeContext context) throws IOException {
        OperationType op = method.getAnnotation(OperationType.class);
        if (op == null) {
            throw new IllegalStateException(method + " has no @OperationType");
        }
        JSONObject body = new JSONObject();
        body.put("operationType", op.value());
        body.put("signCheck", method.isAnnotationPresent(SignCheck.class));
        body.put("headers", context.getRequestHeaders());
        body.put("requestData", args == null ? Collections.emptyList() : Arrays.asList(args));
        Request request = new Request.Builder()
                .url(gatewayUrl())
                .header("Operation-Type", op.value())
                .post(RequestBody.create(JSON_TYPE, JSON.toJSONString(body)))
                .build();
        OkHttpClient client = mClient.newBuilder()
                .callTimeout(context.getTimeout(), TimeUnit.MILLISECONDS)
                .build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            String status = response.header(RESULT_STATUS);
            if (!response.isSuccessful() || status == null) {
                throw new RpcException(RpcException.NETWORK_ERROR, "HTTP " + response.code());
            }
            if (!SUCCESS.equals(status)) {
                String memo = null;
                try {
                    JSONObject error = JSON.parseObject(text);
                    memo = error != null ? error.getString("memo") : null;
                } catch (RuntimeException ignored) {
                    // an error answer without a readable memo keeps its code
                }
                throw new RpcException(Integer.parseInt(status.trim()), memo);
            }
            if (method.getReturnType() == void.class || text.isEmpty()) {
                return null;
            }
            try {
                return JSON.parseObject(text, method.getGenericReturnType());
            } catch (RuntimeException e) {
                throw new RpcException(RpcException.DATA_ERROR, "unreadable answer of " + op.value(), e);
            }
        }
    }

    private class Handler implements InvocationHandler {
        final RpcInvokeContext mContext = new RpcInvokeContext();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "RpcProxy(" + proxy.getClass().getInterfaces()[0].getName() + ")";
                }
            }
            try {
                return call(method, args, mContext);
            } catch (IOException e) {
                throw new RpcException(RpcException.NETWORK_ERROR, e.getMessage(), e);
            }
        }
    }
}
