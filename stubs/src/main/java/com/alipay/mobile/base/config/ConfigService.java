/* Stand-in for the framework's configuration service (minimal: a value by key; the framework
 * part completes it). */
package com.alipay.mobile.base.config;

import com.alipay.mobile.framework.service.ext.ExternalService;

public abstract class ConfigService extends ExternalService {

    public abstract String getConfig(String key);
}
