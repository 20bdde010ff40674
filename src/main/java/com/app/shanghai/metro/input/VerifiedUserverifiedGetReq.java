/*
 * Identity verification request carrying certificate type, certificate number and real name.
 */
package com.app.shanghai.metro.input;

public class VerifiedUserverifiedGetReq {
    /**
     * 证件类型
     */
    public String cert_type;
    /**
     * 证件号码
     */
    public String cert_code;
    /**
     * 真实姓名
     */
    public String real_name;

    /**
     * All three arguments are strings, so the compiler cannot catch a wrong argument order at call
     * sites.
     */
    public VerifiedUserverifiedGetReq(String cert_type, String cert_code, String real_name) {
        this.cert_type = cert_type;
        this.cert_code = cert_code;
        this.real_name = real_name;
    }
}
