/*
 * Hooks the H5 container's physical back event. onPrepare registers the "h5PagePhysicalBack"
 * action, and interceptEvent answers it by asking the shared player factory to leave full screen,
 * returning whether any player did. All other actions go to the default H5SimplePlugin handling.
 */
package com.alipay.mobile.beehive.video.h5;

import com.alipay.mobile.beehive.video.utils.LogUtils;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

public class H5BeeVideoPlayerPlugin extends H5SimplePlugin {
    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction("h5PagePhysicalBack");
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        boolean retFlag;

        String action = event.getAction();
        LogUtils.w(TAG, "interceptEvent, action=" + action);

        if ("h5PagePhysicalBack".equals(action)) {
            LogUtils.e(TAG, "interceptEvent, CommonEvents.H5_PAGE_PHYSICAL_BACK");

            // True only when at least one registered player was in full screen and was told to
            // exit it.
            retFlag = H5BeePlayerFactory.getInstance().handleBackPressed();

            LogUtils.e(TAG, "interceptEvent, CommonEvents.H5_PAGE_PHYSICAL_BACK, result=" + retFlag);
        } else {
            retFlag = super.interceptEvent(event, context);
        }

        return retFlag;
    }

    private static final String TAG = "H5BeeVideoPlayerPlugin";
}
