/*
 * Bridges push data and storage. parseMessage turns one JSON message into a NotifierInfo, and
 * processMessage drops it if either PerMsgRecord check already knows it; otherwise it records the
 * message and sends it as a local broadcast. saveConfig and loadConfig keep the server host, port
 * and protocol version as strings in PushPrefs. buildRequest collects app credentials from
 * PushAppInfo, device data from DeviceInfo and SystemInfo, and network state into one JSONObject.
 */
package com.alipay.pushsdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PerMsgRecord;
import com.alipay.pushsdk.data.ServerConfig;
import com.alipay.pushsdk.push.PushAppInfo;
import com.alipay.pushsdk.push.connection.ConnectionTracker;
import com.alipay.pushsdk.util.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class DataHelper {
	private static final String logTag = LogUtil.makeLogTag(DataHelper.class);

	private Context context;

	public DataHelper(Context context) {
		this.context = context;
	}

	// 解析消息数据
	public static NotifierInfo parseMessage(JSONObject msgItem) {
		// optString yields an empty string for a missing key, so msgKey and msgData are never null
		// here; msgItem itself must not be null.
		NotifierInfo noteInfo = new NotifierInfo();

		String msgKey = msgItem.optString("k");
		noteInfo.setMsgKey(msgKey);
		logInfo("handlePushMsg msgKey=" + msgKey);

		String data = msgItem.optString("bData");
		logInfo("handlePushMsg msgData=" + data);

		noteInfo.setMsgData(data);

		return noteInfo;
	}

	// 消息预处理，包括保存记录，发送通知给应用层
	public final void processMessage(NotifierInfo noteInfo, String action) {
		PerMsgRecord msgRecord = new PerMsgRecord(context);
		String msgKey = noteInfo.getMsgKey();
		logInfo("process msg with k:" + msgKey + " with action:" + action);

		boolean isContainMsg = msgRecord.isContainMsg(noteInfo);
		boolean isContainMsg2 = msgRecord.isContainMsg2(noteInfo);
		logInfo("msgK  " + msgKey + " isContain result:" + isContainMsg + " isContain2 result:" + isContainMsg2);
		// The record is saved before the broadcast, so a second delivery of the same message fails
		// these checks and is not broadcast again.
		if (!isContainMsg && !isContainMsg2) {
			msgRecord.saveMsgRecord(noteInfo);

			Intent intent = new Intent(action);
			Bundle bundle = new Bundle();
			// Receivers read the NotifierInfo back under this key; LocalBroadcastManager delivers
			// only to receivers registered in this process.
			bundle.putParcelable("notifier_parcelable", noteInfo);
			intent.putExtras(bundle);
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			logInfo("showMsgDetail() sendBroadcast! action:" + action + " msg " + msgKey + " will send to NotificationReceiver");
		}
	}

	private static void logInfo(String info) {
		LogUtil.d("DataHelper " + info);
	}

	// 保存配置信息
	public final void saveConfig(ServerConfig config) {
		PushPrefs pushStore = PushPrefs.getInstance(context);
		pushStore.putString("XMPP_HOST", config.host);
		// Port and version are stored as decimal strings and parsed back by loadConfig, so for
		// example port 443 round-trips as "443".
		pushStore.putString("XMPP_PORT", String.valueOf(config.port));
		pushStore.putString("PROTOCOL_VERSION", String.valueOf(config.protocolVersion));
	}

	// 加载配置信息
	public final ServerConfig loadConfig() {
		ServerConfig cfgData = new ServerConfig();
		PushPrefs pushStore = PushPrefs.getInstance(context);

		String strValue = pushStore.getString("XMPP_HOST");
		// Missing or empty values leave the ServerConfig defaults in place; a stored non-numeric
		// port or version makes Integer.valueOf throw NumberFormatException, which is not caught
		// here.
		if ((strValue != null) && (strValue.length() > 0)) {
			cfgData.host = strValue;
		}

		strValue = pushStore.getString("XMPP_PORT");
		if ((strValue != null) && (strValue.length() > 0)) {
			cfgData.port = Integer.valueOf(strValue);
		}

		strValue = pushStore.getString("PROTOCOL_VERSION");
		if ((strValue != null) && (strValue.length() > 0)) {
			cfgData.protocolVersion = Integer.valueOf(strValue);
		}
		
		LogUtil.d(Log.INFO, logTag, "domain:" + cfgData.host + ", port:" + cfgData.port + ", protoVersion:"
				+ cfgData.protocolVersion);
		
		return cfgData;
	}

	private static boolean isMobileDataEnabled(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			// Reads the ConnectivityManager's internal mService object and calls its
			// getMobileDataEnabled method by reflection; any reflection failure is logged and ends
			// in false, so false means either disabled or undetermined.
			Field iConMgrField = Class.forName(conMgr.getClass().getName()).getDeclaredField("mService");
			iConMgrField.setAccessible(true);
			Object iConMgr = iConMgrField.get(conMgr);
			Method getMobileDataEnabledMethod = Class.forName(iConMgr.getClass().getName())
					.getDeclaredMethod("getMobileDataEnabled");
			getMobileDataEnabledMethod.setAccessible(true);
			return (Boolean) getMobileDataEnabledMethod.invoke(iConMgr);
		} catch (ClassNotFoundException e1) {
			LogUtil.e(e1);
		} catch (NoSuchFieldException e1) {
			LogUtil.e(e1);
		} catch (SecurityException e1) {
			LogUtil.e(e1);
		} catch (NoSuchMethodException e1) {
			LogUtil.e(e1);
		} catch (IllegalArgumentException e1) {
			LogUtil.e(e1);
		} catch (IllegalAccessException e1) {
			LogUtil.e(e1);
		} catch (InvocationTargetException e1) {
			LogUtil.e(e1);
		}
		return false;
	}
	
	public final JSONObject buildRequest() {
		JSONObject requestData = new JSONObject();
		String osType = "ANDROID";

		Log.e("pushdev", "getRequestObj:=====1 ");
		DeviceInfo deviceInfo = DeviceInfo.getInstance(context);

		Log.e("pushdev", "getRequestObj:=====2 ");

		// All fields are added inside one try block, so an exception stops filling and the partly
		// filled object is still returned.
		try {
			PushAppInfo appInfo = new PushAppInfo(context);
			String adToken = appInfo.getAppToken();
			requestData.put("adToken", adToken);
			String appKey = appInfo.getAppKey();
			requestData.put("appKey", appKey);
			String appId = appInfo.getAppId();
			requestData.put("appId", appId);

			String productId = deviceInfo.getPackageName();
			requestData.put("packageName", productId);
			String productVersion = deviceInfo.getAppVersion();
			requestData.put("appVersion", productVersion);

			String clientId = deviceInfo.getClientId();
			requestData.put("clientId", clientId);

			requestData.put("osType", osType);

			String osVersion = Build.VERSION.RELEASE;
			requestData.put("osVersion", osVersion);

			requestData.put("model", Build.MODEL);

			Log.e("pushdev", "getRequestObj:=====3 ");

			String manufacturer = SystemInfo.getManufacturer();
			if (manufacturer != null && manufacturer.length() > 0) {
				requestData.put("manufacturer", manufacturer);
			} else {
				String fieldName = "MANUFACTURER";
				try {
					// Falls back to reading Build.MANUFACTURER through reflection; if that fails,
					// manufacturer keeps the value SystemInfo returned.
					Field mField = Build.class.getDeclaredField(fieldName);
					mField.setAccessible(true);
					manufacturer = mField.get(Build.class).toString();
				} catch (Exception e) {
					LogUtil.e(e);
				}

				requestData.put("manufacturer", manufacturer);
			}

			Log.e("pushdev", "getRequestObj:=====4 ");

			String connectType = SystemInfo.getConnectType();
			if (connectType != null && connectType.length() > 0) {
				requestData.put("connectType", connectType);
			} else {
				// Without a value from SystemInfo, the connection type is taken from NetworkUtil2.
				requestData.put("connectType", NetworkUtil2.getNetworkType(context));
			}
			
			requestData.put("pushVersion", ConnectionTracker.getPushVersion());
			// Sent as a boolean from the reflection lookup above.
			requestData.put("mobileStatus", isMobileDataEnabled(context));
			
			logInfo("getRequestObj() requestData=" + requestData.toString());

		} catch (Exception e) {
			LogUtil.e(e);
		}

		return requestData;
	}
}
