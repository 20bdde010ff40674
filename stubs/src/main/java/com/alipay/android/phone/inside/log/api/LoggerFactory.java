/* Stand-in for the Alipay inside SDK's log factory (analytics): behaviours and exceptions are
 * written to logcat, nothing is uploaded. */
package com.alipay.android.phone.inside.log.api;

import com.alipay.android.phone.inside.log.api.behavior.BehaviorLogger;
import com.alipay.android.phone.inside.log.api.exception.ExceptionLogger;
import com.alipay.android.phone.inside.log.api.trace.TraceLogger;

public class LoggerFactory {
    private static final BehaviorLogger BEHAVIOR = new BehaviorLogger();
    private static final ExceptionLogger EXCEPTION = new ExceptionLogger();
    private static final TraceLogger TRACE = new TraceLogger();

    public static BehaviorLogger getBehaviorLogger() {
        return BEHAVIOR;
    }

    public static ExceptionLogger getExceptionLogger() {
        return EXCEPTION;
    }

    public static TraceLogger getTraceLogger() {
        return TRACE;
    }

    /** The behaviour logger under the name the offline-code plug-in calls. */
    public static BehaviorLogger d() {
        return BEHAVIOR;
    }

    public static void flush() {
    }
}
