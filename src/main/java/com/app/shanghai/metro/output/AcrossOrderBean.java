/*
 * Plain model of the originating and responding organisation and user identifiers.
 */
package com.app.shanghai.metro.output;

public class AcrossOrderBean {
    private String originOrgID;//发起方机构号
            private String originUserID;//发起方用户唯一编号
            private String targetOrgID;//响应方机构号
            private String targetUserID;//响应方用户唯一编号

}
