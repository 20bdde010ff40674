/*
 * Holds an OpeningDirectionReq from the output package as the POST body.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.output.OpeningDirectionReq;

public class OpendirectionGetopendirectionPostReq {

    public OpeningDirectionReq _requestBody;
}
