/*
 * QR code styling strings: background color and picture, code color, area picture and an extend
 * field.
 */
package com.app.shanghai.metro.output;

public class QrcodeBgColModel {
    public String qrCodeBgCol;
    public String qrCodeBgPic;
    public String qrCodeCol;
    public String qrCodeAreaPic;
    public String extend;
}
