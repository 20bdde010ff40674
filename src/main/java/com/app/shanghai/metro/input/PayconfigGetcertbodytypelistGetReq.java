/*
 * Holds the cert body types as a single string, with no logic.
 */
package com.app.shanghai.metro.input;

public class PayconfigGetcertbodytypelistGetReq {
    public String certBodyTypes;

}
