/*
 * Ties numeric error codes to Chinese constant names so that a code can be shown as a readable
 * message. Lookups scan every constant in declaration order and return the first name whose code
 * matches.
 */
package com.pelvovo.qrcodesdk.myenum;

/**
 * 对应错误码
 */
public enum EnumErrorMessage {
    //    ServicePost
    服务端提交数据异常(4000),
    服务端请求超时(4001),
    服务端Web提交异常(4002),
    服务提交进程终止(4003),

    //    API
    API接口参数错误(4010),
    API接口IP地址未授权(4011),
    数据库错误(4030),
    消息队列错误(4040),

    /**
     * These two codes sit out of numeric order; lookup is by value, so their position in the list
     * does not matter.
     */
    用户存在异常订单(4217),
    不支持的银行卡类型(4142),
    //    User
    用户数据错误(4200),
    用户设备类型错误(4201),
    用户不存在(4202),
    用户密码错误(4203),
    用户短信验证码错误(4204),
    用户手机号错误(4205),
    用户登陆过期(4206),
    用户积分更新出错(4207),
    用户主帐户Id错误(4208),
    用户手机号已存在(4209),
    用户昵称错误(4210),
    用户昵称已存在(4211),
    用户微信不存在(4212),
    用户启停状态错误(4213),
    用户签名出错(4214),
    用户手机号未完善(4215),
    用户银联卡数据未完善(4216),
    //    API
    API接口错误(4300),
    API接口获取主帐号Id错误(4301),
    //    Push
    获取验证码失败(4400),
    手机号错误(4401),
    获取验证码过于频繁(4402),
    验证码错误(4403),
    推送设备类型错误(4404),
    推送版本匹配错误(4405),
    //    Wechat
    微信错误(4500),
    微信编码错误(4501),
    微信应用Id错误(4502),
    用户标识符错误(4940);

    private int code;
    private EnumErrorMessage(int code){
        this.code=code;
    }

    /**
     * Returns "" for a code that no constant holds, e.g. 4999.
     */
    public static String getEnumByCode(int code){
        for (EnumErrorMessage enumErrorMessage: EnumErrorMessage.values()){
            if (code==enumErrorMessage.code){
                return enumErrorMessage.name();
            }
        }
        return "";
    }

    /**
     * A parse failure, such as for "40a0", is swallowed and also returns "", so callers cannot
     * tell a bad string from an unknown code.
     */
    public static String getEnumByCode(String code){
        String result="";
        try {
            result=getEnumByCode(Integer.parseInt(code));
        } catch (NumberFormatException e) {
        }
        return result;
    }

    public int getCode() {
        return code;
    }
}
