package com.alipay.mobile.framework.service.ext;

import com.alipay.mobile.framework.MicroService;

/**
 * Stand-in for the mobile framework's base of services handed out through
 * getExtServiceByInterface.
 */
public abstract class ExternalService extends MicroService {
}
