package com.app.shanghai.metro.ui.ticket.model;

import java.io.Serializable;

/**
 * The JSON body of an Alipay inside auth action: its result is a query string of key=value pairs
 * joined by "&" (auth_code, user_id ...).
 */
public class HZOperationResult implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
