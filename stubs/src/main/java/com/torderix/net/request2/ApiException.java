// Stand-in for the ride-code SDK's server-error exception (outside code): a Volley error that
// carries the server's (or the SDK's own) error code and message.
package com.torderix.net.request2;

import com.android.volley.VolleyError;

public class ApiException extends VolleyError {
    private final String code;
    private final String errorMessage;

    public ApiException(String code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    /** detail names the local cause (e.g. the exception type). */
    public ApiException(String code, String errorMessage, String detail) {
        super(errorMessage + " (" + detail + ")");
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public String getCode() {
        return code;
    }

    public String getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
