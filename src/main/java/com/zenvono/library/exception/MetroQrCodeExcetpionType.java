/*
 * Enumerates QR-code failure kinds, each pairing a numeric code from 50000 to 50004 with a Chinese
 * description. Both fields have public setters, so a change to a constant's code or text is seen
 * by every user in the process.
 */
package com.zenvono.library.exception;

public enum MetroQrCodeExcetpionType {

	QRCODE_REFERSH_SHOW_QRCODE(50000, "二维码服务端同步，无网或超时显示二维码"), QRCODE_REFERSH(50001, "二维码服务端同步"), QRCODE_SERVICE_UNSUPPORT(50002, "该服务目前不支持"), QRCODE_DATA_ERROR(50003,
		"二维码数据错误"), QRCODE_PHONE_TIME_ERROR(50004, "手机时间与服务器时间误差过大");

	private int code;

	private String desc;

	private MetroQrCodeExcetpionType(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
