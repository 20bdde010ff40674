/*
 * The constructor fills mobile, verifCode and password; area stays null unless a caller assigns it
 * afterwards.
 */
package com.app.shanghai.metro.input;

public class ForgetpwdReq {
    public String mobile;
    public String verifCode;
    public String password;
    public String area;
    public ForgetpwdReq(String mobile,String verifCode,String password){
        this.mobile=mobile;
        this.verifCode=verifCode;
        this.password=password;
    }
}
