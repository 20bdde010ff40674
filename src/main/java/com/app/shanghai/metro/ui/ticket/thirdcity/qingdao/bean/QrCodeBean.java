package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.bean;

// 青岛乘车码：服务端下发的码串、码类型与返回码，交给 QDMetroService 生成二维码
public class QrCodeBean {
    private String qrCode;
    private String type;
    private String retCode;

    public QrCodeBean(String qrCode, String type, String retCode) {
        this.qrCode = qrCode;
        this.type = type;
        this.retCode = retCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getType() {
        return type;
    }

    public String getRetCode() {
        return retCode;
    }
}
