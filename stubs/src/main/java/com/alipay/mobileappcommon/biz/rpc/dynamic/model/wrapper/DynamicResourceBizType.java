package com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper;

/**
 * Stand-in for the dynamic release server's kinds of released resources.
 */
public enum DynamicResourceBizType {
    BUNDLE, HOTPATCH, RESOURCE
}
