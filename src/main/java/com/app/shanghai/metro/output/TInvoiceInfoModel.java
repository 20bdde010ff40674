/*
 * Serializable holder for one invoice: its id, payee name, travel flow number, preview image,
 * download file and apply status.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class TInvoiceInfoModel implements Serializable {
    public String id;
    public String payeeRegisterName;
    public String travelFlowNumber;

    public String previewImageUrl;       //预览地址
    public String downloadFile;          //下载文件
    public String applyStatus;           //申请状态
}
