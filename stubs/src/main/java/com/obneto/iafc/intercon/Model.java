// Stand-in for the interconnection ride-code SDK (com.obneto.iafc.intercon, not served): the
// result types. A RequestResultModel reads the server's JSON answer {code, message, data}.
package com.obneto.iafc.intercon;

import org.json.JSONObject;

public class Model {

    public static class RequestResultModel {
        private final int httpResponseCode;
        private final String url;
        public int code;
        public String message = "";
        public String data = "";

        public RequestResultModel(int httpResponseCode, String body, String url) {
            this.httpResponseCode = httpResponseCode;
            this.url = url;
            this.code = httpResponseCode;
            try {
                JSONObject json = new JSONObject(body);
                code = json.optInt("code", httpResponseCode);
                message = json.optString("message", json.optString("msg", ""));
                Object value = json.opt("data");
                data = value == null || value == JSONObject.NULL ? "" : value.toString();
            } catch (Exception e) {
                message = body == null ? "" : body;
            }
        }

        public int getHttpResponseCode() { return httpResponseCode; }
        public int getCode() { return code; }
        public String getMessage() { return message; }
        public String getData() { return data; }
        public String getUrl() { return url; }
    }

    public static class ResultInterconModel {
        public String code;
        public String message;

        public ResultInterconModel(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() { return code; }
        public String getMessage() { return message; }
    }
}
