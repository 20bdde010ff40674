/*
 * Processes one sync message on an executor thread. It parses msgData as a JSON array and reports
 * receipt once parsing succeeds. It then walks each item, where the item's "pl" string holds a
 * second JSON object whose integer "action" selects the work. Action 2 records the next version
 * and pulls at once. Action 0 stores the config version and config list directly and rebuilds a
 * live EggMgr. Action 1 records the next version without pulling. Any exception ends processing of
 * the remaining items and is logged.
 */
package com.alipay.mobile.egg.rpc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.egg.chatapp.EggMgr;
import com.alipay.mobile.egg.util.EggHelper;
import com.alipay.mobile.rome.mpaasapi.model.SyncMessage;

final class SyncMessageTask implements Runnable {
    final SyncCallbackImpl owner;

    final SyncMessage message;

    SyncMessageTask(SyncCallbackImpl owner, SyncMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        // If parsing fails, control jumps to the catch before reportMsgReceived, so that message
        // gets no receipt.
        try {
            /**
             * 自定义message解析
             */

            JSONArray msgJson = JSON.parseArray(message.msgData);

            //回执：消息已收到
            owner.reportMsgReceived(message.userId,message.biz,message.id);

            // Each item is cast to JSONObject, so an item of another type throws and stops the
            // loop.
            for (Object item : msgJson) {
                JSONObject object = (JSONObject) item;
                // The "pl" value is a string containing JSON, so it is parsed a second time here.
                JSONObject pl = JSON.parseObject(object.getString("pl"));
                // Items without an "action" key are skipped silently.
                if(pl.containsKey("action"))
                {
                    int action = pl.getIntValue("action");
                    JSONObject data = null;
                    if(pl.containsKey("data"))
                        data = pl.getJSONObject("data");

                    // 2: pull data, 0: sync data, 1: pull data by tab
                    if(2 == action)
                    {
                        owner.SaveVersionAndPullData(data,true);
                    } else {
                        // Action 0 without data does nothing. Action values other than 0, 1 or 2
                        // are ignored.
                        if(0 == action && data != null){
                            // Both version keys get the same value, so the next version equals the
                            // current one after a direct sync.
                            EggHelper.setString("egg_config_version_pb", data.getString("version"));
                            EggHelper.setString("egg_config_next_version_pb", data.getString("version"));
                            EggHelper.setString("egg_config_list_pb", data.getString("configs"));
                            // An existing EggMgr is destroyed and created again. When none exists,
                            // none is created here.
                            if (EggMgr.hasInstance()) {
                                EggMgr.destroyInstance();
                                EggMgr.getInstance();
                                LoggerFactory.getTraceLogger().warn("EggMgr","EggMgr sync and reset");
                            } else {
                                LoggerFactory.getTraceLogger().warn("EggMgr","EggMgr sync");
                            }
                        }else if(1 == action){
                            owner.SaveVersionAndPullData(data,false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("EggMgr",e);
        }
    }
}
