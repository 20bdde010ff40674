/*
 * Gives English constant names for the numeric error codes, for showing an error code as text. It
 * covers the codes of EnumErrorMessage except 4142, 4217 and 4940, which have no constant here.
 * Lookups scan all constants and return the name of the first match.
 */
package com.pelvovo.qrcodesdk.myenum;

public enum  EnumErrorMessageEn {
    //    ServicePost
    HttpServicePostException(4000),
    HttpServicePostTimeOut(4001),
    HttpServicePostWebException(4002),
    HttpServicePostThreadAbort(4003),
    //    API
    APIArgumentError(4010),
    APIIPAddressNoPermission(4011),
    MySQLError(4030),
    MQError(4040),
    //    User
    UserError(4200),
    UserDeviceTypeError(4201),
    UserNotExists(4202),
    UserPasswordError(4203),
    UserPasscodeError(4204),
    UserMobilePhoneError(4205),
    UserTokenError(4206),
    UserModifyCoinError(4207),
    UserMasterOpenidError(4208),
    UserMobilePhoneExists(4209),
    UserNickNameError(4210),
    UserNickNameExists(4211),
    UserWechatNotExists(4212),
    UserEnableError(4213),
    UserSignError(4214),
    UserNeedCompleteMobilephone(4215),
    UserNeedCompleteUnionCard(4216),
    //    API
    APIError(4300),
    APIGetMasterOpendIdError(4301),
    //    Push
    PushError(4400),
    PushMobilephoneError(4401),
    PushTooFrequently(4402),
    PushPasscodeError(4403),
    PushDeviceTypeError(4404),
    PushCompareVersionError(4405),
    //    Wechat
    WechatError(4500),
    WechatCodeError(4501),
    WechatAppIdError(4502);

    private int code;
    private EnumErrorMessageEn(int code){
        this.code=code;
    }

    /**
     * An unmatched int, such as 4217, gives "unknown error" rather than an empty string.
     */
    public static String getEnumByCode(int code){
        for (EnumErrorMessageEn enumErrorMessage: EnumErrorMessageEn.values()){
            if (code==enumErrorMessage.code){
                return enumErrorMessage.name();
            }
        }
        return "unknown error";
    }

    /**
     * Only a string that fails Integer.parseInt returns ""; a numeric string with no match still
     * reaches the int overload and gets "unknown error".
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
