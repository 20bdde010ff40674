package com.alipay.android.phone.mobilecommon.dynamicrelease;

import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseEntity;

import java.util.List;

/**
 * Stand-in for a handler of one kind of released item: it rolls back or applies the items and says
 * whether that worked.
 */
public interface DynamicReleaseProcessor {
    boolean processDynamicRelease(List<DynamicReleaseEntity> rollbackEntities, List<DynamicReleaseEntity> applyEntities);
}
