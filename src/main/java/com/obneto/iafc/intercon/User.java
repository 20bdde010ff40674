package com.obneto.iafc.intercon;

import app.api.ApiClient2;

import android.content.Context;
import android.support.annotation.Keep;

import com.obneto.iafc.intercon.Model.RequestResultModel;

@Keep
public class User {

    /**
     * 获取用户注册信息
     * 返回值：
     * 一个RequestResultModel。
     *
     * @param context    Context。
     * @param organizeId 要查询的组织机构编号
     */
    public static RequestResultModel getRegInfo(Context context, String organizeId) {
        return ApiClient2.getRegisterInfo(context, organizeId);
    }

    /**
     * 获取机构公告
     *
     * @param context    Context
     * @param organizeId 机构编号
     */
    public static RequestResultModel getOrgAnnouncement(Context context, String organizeId) {
        return ApiClient2.getAnnouncement(context, organizeId);
    }

    /**
     * 查询机构列表
     *
     * @param context Context
     * @return 机构列表
     */
    public static RequestResultModel getOrgList(Context context) {
        return ApiClient2.listOrganizations(context);
    }

    /**
     * 取消授权绑定
     *
     * @param context Context
     * @param address 机构编号
     * @return 请求结果
     */
    public static RequestResultModel authBindCancel(Context context, String address) {
        return ApiClient2.queryOrg(context, address);
    }

    /**
     * 开始用户注册。
     * 返回值：
     * 一个RequestResultModel。
     *
     * @param context   Context。
     * @param payParams 注册参数
     */
    public static RequestResultModel startUserReg(Context context, String payParams) {
        return ApiClient2.startUserRegister(context, payParams);
    }

    /**
     * 查询用户注册状态。
     *
     * @param context         Context。
     * @param payParams       注册参数
     * @param regTransctionId 注册流水号
     */
    public static RequestResultModel queryRegInfo(Context context, String payParams, String regTransctionId) {
        return ApiClient2.queryRegisterByTx(context, payParams, regTransctionId);
    }


}
