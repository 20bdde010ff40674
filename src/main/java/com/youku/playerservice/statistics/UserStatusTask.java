/*
 * Refreshes the reporter's VIP and login flags off the main thread by querying the player's
 * dynamic properties; the AsyncTask's background step does the whole job.
 */
package com.youku.playerservice.statistics;

import android.os.AsyncTask;

final class UserStatusTask extends AsyncTask {

    final HeartBeatReporter reporter;

    UserStatusTask(HeartBeatReporter heartbeatreporter) {
        super();
        reporter = heartbeatreporter;
    }

    private Void queryUserStatus() {
        try {
            Object obj = reporter.mPlayer.getPlayerConfig().getDynamicProperties().call("isVip");
            // A null or non-string result throws here and is caught below, leaving the flag
            // unchanged; a failure on isVip also skips the isLogin query.
            reporter.isVip = ((String) obj).equalsIgnoreCase("true");
            obj = reporter.mPlayer.getPlayerConfig().getDynamicProperties().call("isLogin");
            reporter.isLogin = ((String) obj).equalsIgnoreCase("true");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object obj[]) {
        return queryUserStatus();
    }
}
