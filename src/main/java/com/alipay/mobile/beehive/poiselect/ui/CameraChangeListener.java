/*
 * Tracks map camera moves for the POI list fragment. While moving, the center marker follows the
 * target. When a move finishes at a new target, the position is recorded and, unless a single
 * query is being skipped, the new coordinates are stored, a NearbyQueryTask is queued and a stale
 * search result is dropped.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import com.alipay.mobile.apmap.AdapterAMap.OnAdapterCameraChangeListener;
import com.alipay.mobile.apmap.model.AdapterCameraPosition;
import com.alipay.mobile.beehive.util.MicroServiceUtil;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

final class CameraChangeListener implements OnAdapterCameraChangeListener {
    final PoiListFragment fragment;

    CameraChangeListener(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCameraChange(AdapterCameraPosition position) {
        // This fires repeatedly during a move, so only the marker follows; no query runs until the
        // move finishes.
        fragment.addOrUpdateCenterMarker(position.target.getLatitude(), position.target.getLongitude());
    }

    @Override
    public final void onCameraChangeFinish(AdapterCameraPosition position) {
        if (position == null) {
            return;
        }

        // A finish at the same target as lastCameraPosition is ignored, so repeated callbacks
        // don't requery.
        if (fragment.lastCameraPosition == null ||
                !position.target.equals(fragment.lastCameraPosition.target)) {
            fragment.lastCameraPosition = position;
            fragment.addOrUpdateCenterMarker(
                    position.target.getLatitude(), position.target.getLongitude());
            // A false isNeedQueryPOI skips exactly one query and re-arms the flag, so the next
            // changed target queries.
            if (!fragment.isNeedQueryPOI) {
                fragment.isNeedQueryPOI = true;
            } else {
                // Coordinates are written before submitting because NearbyQueryTask reads them
                // from the fragment when it runs.
                fragment.latitude = position.target.getLatitude();
                fragment.longitude = position.target.getLongitude();
                TaskScheduleService scheduleService = MicroServiceUtil.getMicroService(TaskScheduleService.class);
                scheduleService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT)
                .submit(new NearbyQueryTask(this));
                // This is an exact double comparison, so any difference from the searched item's
                // point clears the search result and the adapter keyword.
                if(fragment.mSearchLoadData != null && fragment.mSearchLoadData.mSearchItem != null &&
                        (fragment.mSearchLoadData.mSearchItem.getLatLonPoint().getLatitude() != fragment.latitude ||
                                fragment.mSearchLoadData.mSearchItem.getLatLonPoint().getLongitude() != fragment.longitude)){
                    fragment.mSearchLoadData = null;
                    fragment.adapter.setKeyword(null);
                }
            }
        }
    }
}
