/*
 * Receives messages and commands from the sync channel. Each message is wrapped in a
 * SyncMessageTask and handed to the framework's NORMAL-type executor. That task acknowledges the
 * message and calls back into SaveVersionAndPullData. Commands are reported as received and then
 * as handled straight away, with no command-specific work. SaveVersionAndPullData reads the stored
 * config version and may start an EggConfigRpcTask with it. It then records the incoming version
 * as the next one.
 */
package com.alipay.mobile.egg.rpc;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.egg.util.EggHelper;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.rome.mpaasapi.ISyncCallback;
import com.alipay.mobile.rome.mpaasapi.model.SyncCommand;
import com.alipay.mobile.rome.mpaasapi.model.SyncMessage;

public class SyncCallbackImpl implements ISyncCallback {

    private static final int ACTION_SYNC_DATA = 0;
    private static final int ACTION_PULL_DATA_BY_TAB = 1;
    private static final int ACTION_PULL_DATA = 2;

    @Override
    public void onReceiveMessage(SyncMessage message) {
        // The TaskScheduleService is looked up through the micro-application context on every
        // message rather than being cached.
        TaskScheduleService scheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(
                TaskScheduleService.class.getName());

        scheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL).execute(new SyncMessageTask(this, message));
    }

    /**
     * The local version comes from "egg_config_version_pb" and is 0 when that value is empty. For
     * example, a stored "15" passes 15 to EggConfigRpcTask. A non-numeric stored value makes
     * Long.parseLong throw, and the exception propagates to the caller. The pull starts before the
     * next version is written, so the RPC task receives the current version.
     */
    final void SaveVersionAndPullData(JSONObject data, boolean should_pull) {
        long local_version = 0;
        String current_version = EggHelper.getString("egg_config_version_pb");

        if (!StringUtils.isEmpty(current_version)) {
            local_version = Long.parseLong(current_version);
        }
        if(should_pull){
            new EggConfigRpcTask().execute(local_version);
        }

        // The data is null when the payload had no "data" key. In that case only the pull, if
        // requested, happens.
        if (data != null) {
            EggHelper.setString("egg_config_next_version_pb", data.getString("version"));
        }

        LoggerFactory.getTraceLogger().warn("EggMgr","EggMgr sync pull,isImmediatelyPull " + should_pull);
    }

    @Override
    public void onReceiveCommand(SyncCommand syncCommand) {
        // The command is reported as received and then as handled, in that order.
        reportCmdReceived(syncCommand.userId, syncCommand.biz, syncCommand.id);
        reportCmdHandled(syncCommand.userId, syncCommand.biz, syncCommand.id);
    }

    private void updateBizSyncKey(String userId, String biz, String sKey) {

    }

    /**
     * This is package-private so SyncMessageTask can send the receipt for a message.
     */
    final void reportMsgReceived(String userId, String biz, String id) {
        SyncServiceHelper.getInstance().reportMsgReceived(userId, biz, id);
    }

    private void reportCmdReceived(String userId, String biz, String id) {
        SyncServiceHelper.getInstance().reportCmdReceived(userId, biz, id);
    }

    private void reportCmdHandled(String userId, String biz, String id) {
        SyncServiceHelper.getInstance().reportCmdHandled(userId, biz, id);
    }
}
