package com.alipay.mobile.beehive.global.impl;

import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;

/**
 * Stand-in for the base activity of the beehive components: the framework's fragment activity.
 */
public class BeehiveBaseActivity extends BaseFragmentActivity {
    /** The screen's analytics id and object; none by default. */
    protected String getSpmID() { return null; }

    protected Object getSpmObject() { return null; }
}
