/*
 * Holds an ApplyInfoReq from the output package as the POST body.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.output.ApplyInfoReq;

public class ReceivethingsApplycreatePostReq {

    public ApplyInfoReq _requestBody;
}
