/* Stand-in for the mobile framework's RPC client service, looked up through
 * MicroApplicationContext.findServiceByInterface; the manifest names its implementation
 * (com.alipay.mobile.framework.service.common.impl.RpcServiceImpl). */
package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.common.rpc.RpcInvokeContext;

public abstract class RpcService {
    /** A proxy of an interface whose methods carry @OperationType. */
    public abstract <T> T getRpcProxy(Class<T> clazz);

    /** The settings (timeout, headers) of a proxy made by getRpcProxy. */
    public abstract RpcInvokeContext getRpcInvokeContext(Object proxy);
}
