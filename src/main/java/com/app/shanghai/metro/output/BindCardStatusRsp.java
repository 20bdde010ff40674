/*
 * Response carrying a card binding status code as a string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class BindCardStatusRsp extends BaseResponse {
    /*
        1-8：1、已绑卡；2、已挂失；3、已解绑;4:注销；5：二级下载中；6：绑定中；7：未绑卡；8：码签发中；
    */
    public String status;
}
