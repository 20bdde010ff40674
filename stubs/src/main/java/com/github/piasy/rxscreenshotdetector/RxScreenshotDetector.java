// Stand-in for RxScreenshotDetector (com.github.piasy.rxscreenshotdetector, not served): the
// stream of screenshot file paths. There is no screen to capture here, so it emits none.
package com.github.piasy.rxscreenshotdetector;

import android.app.Activity;

import io.reactivex.Observable;

public class RxScreenshotDetector {

    public static Observable<String> start(Activity activity) {
        return Observable.never();
    }
}
