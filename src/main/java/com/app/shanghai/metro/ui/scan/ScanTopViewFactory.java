/*
 * Builds the scan screen's top overlay; it always returns a ToolScanTopView, whatever the
 * arguments hold, after passing the bundle to it through onArguments.
 */
package com.app.shanghai.metro.ui.scan;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.shanghai.metro.widget.scan.BaseScanTopView;
import com.app.shanghai.metro.widget.scan.ToolScanTopView;

public class ScanTopViewFactory {

    public BaseScanTopView createTopView(FragmentActivity activity, Bundle arguments) {
        BaseScanTopView topView = new ToolScanTopView(activity);
        topView.onArguments(arguments);
        return topView;
    }
}
