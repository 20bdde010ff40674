/*
 * Holds one return URL string for a travel-type list request.
 */
package com.app.shanghai.metro.input;

public class PayconfigGettraveltypelistGetReq {
    public String creditSignReturnUrl;
}
