/*
 * Supplies component class names to reset and the ThirdPartyPush to use.
 */
package com.alipay.pushsdk.thirdparty;

import java.util.List;

public interface PushInitializer {
    List<String> getComponentClasses();

    ThirdPartyPush getPushImpl();
}
