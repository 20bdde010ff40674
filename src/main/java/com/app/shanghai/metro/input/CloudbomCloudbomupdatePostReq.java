/*
 * Wraps a CloudBomInfoReq in the public _requestBody field, which is unset by default.
 */
package com.app.shanghai.metro.input;

public class CloudbomCloudbomupdatePostReq {
    public CloudBomInfoReq _requestBody;
}
