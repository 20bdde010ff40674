/* Stand-in for the Alipay inside offline-code SDK's card-centre RPC. The card centre is a server
 * that can't be had: the calls go through the RPC client stand-in to the local gateway, which
 * answers from its data files; a failed call answers its RPC error code. */
package com.alipay.android.phone.inside.offlinecode.rpc;

import android.content.Context;

import com.alipay.android.phone.inside.offlinecode.rpc.model.ScardCenterRes;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.common.impl.RpcServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class ScardCenterRpcProvider {

    public interface ScardCenterFacade {
        @OperationType("alipay.offlinecode.scardcenter.unifyGenCode")
        ScardCenterRes unifyGenCode(Map<String, String> request);

        @OperationType("alipay.offlinecode.scardcenter.unifyQueryScript")
        ScardCenterRes unifyQueryScript(Map<String, String> request);
    }

    public ScardCenterRes unifyGenCode(Context context, String aimedChannelModel, String userId, String cardType,
                                       String cardNo, String platformBizContent, String platformAuthSign) {
        Map<String, String> request = new HashMap<>();
        request.put("aimedChannelModel", aimedChannelModel);
        request.put("userId", userId);
        request.put("cardType", cardType);
        request.put("cardNo", cardNo);
        request.put("platformBizContent", platformBizContent);
        request.put("platformAuthSign", platformAuthSign);
        try {
            return answered(facade().unifyGenCode(request));
        } catch (RpcException e) {
            return failed(e);
        }
    }

    public ScardCenterRes unifyQueryScript(Context context, String partnerId, String cardType, String verifyType,
                                           String verifyStr) {
        Map<String, String> request = new HashMap<>();
        request.put("partnerId", partnerId);
        request.put("cardType", cardType);
        request.put("verifyType", verifyType);
        request.put("verifyStr", verifyStr);
        try {
            return answered(facade().unifyQueryScript(request));
        } catch (RpcException e) {
            return failed(e);
        }
    }

    private static ScardCenterFacade facade() {
        return new RpcServiceImpl().getRpcProxy(ScardCenterFacade.class);
    }

    private static ScardCenterRes answered(ScardCenterRes res) {
        return res != null ? res : failed(new RpcException(RpcException.DATA_ERROR, "empty answer"));
    }

    private static ScardCenterRes failed(RpcException e) {
        ScardCenterRes res = new ScardCenterRes();
        res.code = String.valueOf(e.getCode());
        Map<String, String> tips = new HashMap<>();
        tips.put("tips", e.getMsg());
        res.indicator = tips;
        return res;
    }
}
