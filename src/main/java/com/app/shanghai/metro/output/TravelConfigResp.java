/*
 * Base response with boxed flags, a popup template and QR code colours and pictures.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

    public class TravelConfigResp extends BaseResponse {
        public String extend;
        /**
         * These Booleans are boxed, so they may be null, and unboxing a null one throws
         * NullPointerException.
         */
        public Boolean state;
        public String popupTemplate;
        public String qrCodeCol;
        public String qrCodeBgCol;
        public String qrCodeBgPic;
        public String qrCodeAreaPic;
        public Boolean isHide;// 是否隐藏
        public Boolean lvBoState;
    }
