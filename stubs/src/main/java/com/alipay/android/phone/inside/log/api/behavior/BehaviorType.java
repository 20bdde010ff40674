/* Stand-in for the Alipay inside SDK's behaviour kinds. */
package com.alipay.android.phone.inside.log.api.behavior;

public enum BehaviorType {
    EVENT
}
