/*
 * Password request body whose fields are all set through the constructor below.
 */
package com.app.shanghai.metro.output;

//登录密码body  修改密码等新接口
public class LoginPasswordModel {

    public String oldPWD;
    public String passwordType;
    public String passwordValue;
    public String passwordUseage;

    /**
     * Argument order differs from field order: the second argument is passwordValue and the third
     * is passwordType, so swapping them at a call site stores the value as the type.
     */
    public LoginPasswordModel(String oldPWD, String passwordValue, String passwordType, String passwordUseage) {
        this.oldPWD = oldPWD;
        this.passwordType = passwordType;
        this.passwordValue = passwordValue;
        this.passwordUseage = passwordUseage;
    }
}
