/*
 * Holds the PushConfigReq given to the constructor as the request body.
 */
package com.app.shanghai.metro.input;

public class PostPushConfig {
  public PostPushConfig(PushConfigReq req) {
    this._requestBody = req;
  }

  public PushConfigReq _requestBody;
}
