/*
 * Coalesces QR-code authorization requests per userId and cityId pair. While a request for a key
 * is pending, further callers join that key's queue instead of sending again. The first caller
 * registers the key in pendingKeys, creates its queue and submits the work to a 30-thread pool; a
 * successful response is stored through AuthManager.saveQrCodeAuth and reaches the singleton
 * through QrAuthHandler. On success each queued callback is checked against
 * AuthManager.getQrCodeAuthStatus and answered, or the remaining batch is resent; on failure every
 * queued callback gets the error. All reads and writes of the key set and queue map happen in
 * synchronized methods.
 */
package com.torderix.a.a.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.torderix.callback.QrAuthCallback;
import com.torderix.net.request.sign.SignParams;
import com.torderix.net.request2.ApiException;
import com.torderix.qrcode.AppAuthManager;
import com.android.volley.VolleyError;
import com.torderix.sdk.core.function.Functions;
import com.torderix.qrcode.model.CertListResponse;
import com.torderix.qrcode.request.QrCodeRequests;
import com.torderix.qrcode.support.GuardedCallbacks;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.result.CachedResult;
import com.torderix.qrcode.support.result.QrAuthCheckResult;
import com.torderix.qrcode.support.result.QrAuthData;
import com.torderix.a.a.storage.ErrorCode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QrCodeAuthManager {

	/**
	 * Keys with a request in flight; a key leaves only after onQrAuthSuccess or onQrAuthFailure
	 * has drained its queue.
	 */
	private Set<String> pendingKeys = new HashSet<>();

	/**
	 * One queue of waiting callbacks per pending key; the queue is concurrent, though every access
	 * here is also under the instance lock.
	 */
	private Map<String, Queue<QrAuthCallback>> queues = new HashMap<>();


	private QrAuthHandler handler = new QrAuthHandler(Looper.getMainLooper());
	/**
	 * Requests for different keys can run in parallel, up to 30 at once, while each key has at
	 * most one in flight.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(30);

	/**
	 * Code 2 carries QrAuthData and leads to onQrAuthSuccess; code 3 carries a CachedResult used
	 * as a four-value tuple (needSessionAuth, code, message, key) and leads to onQrAuthFailure;
	 * other object types are ignored.
	 */
	private static class QrAuthHandler extends Handler {
		public QrAuthHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 2:
					if (msg.obj instanceof QrAuthData) {
						getInstance().onQrAuthSuccess((QrAuthData) msg.obj);
					}
					break;
				case 3:
					if (msg.obj instanceof CachedResult) {
						getInstance().onQrAuthFailure((CachedResult) msg.obj);
					}
					break;
			}
		}
	}

	private static class QrAuthHolder {
		private static QrCodeAuthManager INSTANCE = new QrCodeAuthManager();
	}


	private QrCodeAuthManager() {

	}


	public static QrCodeAuthManager getInstance() {
		return QrAuthHolder.INSTANCE;
	}


	/**
	 * Returns null when either part is empty so requestQrCodeAuth can reject the call; otherwise
	 * the two are joined directly, e.g. "u7" and "c2" give "u7c2".
	 */
	private String buildKey(String userId, String cityId) {

		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(cityId))
			return null;

		return String.format("%s%s", userId, cityId);
	}


	/**
	 *
	 *
	 *  如果一定时间(视第三方鉴权快慢而定),userId,cityCode不变的情况下,多个调用合并处理,并同时回调给调用方
	 *
	 * @param userId id
	 * @param cityCode 城市
	 * @param serviceScope 业务范围
	 * @param TAG 由调用方传入简单信息,以便于区分
	 * @param callback 回调将针对 onError(success=false, ResultCode) 以对sdk不同的处理
	 */
	public synchronized void requestQrCodeAuth(String userId, String cityCode, String serviceScope, String TAG, QrAuthCallback callback) {

		log(String.format("******** requestQrCodeAuth in....  ... <TAG:%s>", TAG));

		log(String.format(" QrCodeAuth [[entrance]]  ... <TAG:%s>", TAG));

		String key = buildKey(userId, cityCode);

		// Empty input fails at once with needSessionAuth false and is neither queued nor sent.
		if (TextUtils.isEmpty(key)) {

			log(String.format("QrCodeAuth [[callback]] Failed <TAG:%s>,  value:[needSessionAuth:%s, errorCode:%s] ", TAG, "false", "调用接口参数错误"));

			if (!ObjectUtils.isNull(callback))
				callback.onFailure(false, ErrorCode.fromKey("QR_AUTH_PARAMETER_IS_EMPTY").getCode(), "调用接口参数错误");

		} else if (pendingKeys.contains(key)) {

			// The key is pending, so this caller only waits for the result of the request already
			// sent.
			Queue<QrAuthCallback> _queue = queues.get(key);

			// Null callbacks are skipped here, as in the first-request branch.
			if (!ObjectUtils.isNull(_queue) && !ObjectUtils.isNull(callback))
				_queue.add(callback);

			log(String.format("QrCodeAuth... <TAG:%s> _queue[size:%s], param:[key:%s, userId:%s, cityCode:%s ]  just wait", TAG, _queue.size(), key, userId, cityCode));

			log(String.format("QrCodeAuth... <TAG:%s> , param:[key:%s, userId:%s, cityCode:%s ]  just wait", TAG, key, userId, cityCode));

		} else {


			// The key is marked pending and its queue stored before sending, so a caller arriving
			// during the request finds both.
			pendingKeys.add(key);

			Queue<QrAuthCallback> _queue = new ConcurrentLinkedQueue<>();

			if (!ObjectUtils.isNull(callback))
				_queue.add(callback);

			queues.put(key, _queue);

			sendQrCodeAuth(userId, cityCode, serviceScope, TAG, key);
			log(String.format("******** requestQrCodeAuth out....  ... <TAG:%s>", TAG));

		}
	}


	/**
	 * 发送 鉴权请求
	 */
	private void sendQrCodeAuth(String userId, String cityCode, String serviceScope, String TAG, String key) {

		log(String.format("----- doQrCodeAuth. <TAG:%s> key:[%s]  param: [userId:%s, cityId:%s, serviceScope:%s]", TAG, key, userId, cityCode, serviceScope));

		executor.submit(() -> executeQrAuth(TAG, key, userId, cityCode, serviceScope));
	}

	/**
	 * Both callbacks re-enter through the handler; guard4 wraps error_back with
	 * AppAuthManager::isNetworkOrServerError, and that wrapped callback, not error_back itself, is
	 * what the request receives.
	 */
	private void executeQrAuth(String TAG, String key, String userId, String cityCode, String serviceScope) {

		Runnable success_back = () -> {

			postQrAuthSuccess(TAG, key, userId, cityCode, serviceScope);
		};

		Functions.QuadCallback<Boolean, String, String, String> error_back = (needSessionAuth, errorCode, errorMsg, error_back_key) -> {

			postQrAuthFailure(needSessionAuth, errorCode, errorMsg, error_back_key);

		};

		GuardedCallbacks guarded = new GuardedCallbacks(1);
		Functions.QuadCallback guard = guarded.guard4(error_back, AppAuthManager::isNetworkOrServerError);

		Runnable runnable = () -> runQrAuth(TAG, userId, cityCode, success_back, guard);

		guarded.setTask(runnable).runTask();
	}

	/**
	 * 鉴权成功时，通过handler分发鉴权成功信息
	 */
	private void postQrAuthSuccess(String TAG, String key, String userId, String cityCode, String serviceScope) {

		log(String.format("~~~~~ doQrCodeAuth. success back . <TAG:%s> key:[%s]  param: [userId:%s, cityId:%s, serviceScope:%s]",
				TAG, key, userId, cityCode, serviceScope));

		Message message = handler.obtainMessage();
		message.what = 2;
		message.obj = new QrAuthData<>(userId, cityCode, serviceScope, TAG, key);
		// handleMessage is called directly, so onQrAuthSuccess runs synchronously on the current
		// thread and waits for the instance lock.
		handler.handleMessage(message);
	}

	/**
	 * 执行 鉴权
	 */
	private void runQrAuth(String TAG, String userId, String cityCode, Runnable on_Success, Functions.QuadCallback error) {

		log(String.format("==========qrCodeAuth do...========>>>>> <TAG:%s>", TAG));

		startQrAuth(userId, cityCode, on_Success, error);
	}


	/**
	 * 请求 鉴权申请
	 */
	private void startQrAuth(String userId, String cityId, Runnable on_Success, Functions.QuadCallback<Boolean, String, String, String> error_back) {

		// Time and sequence are taken before sending, so the saved result records when and under
		// which sequence it was requested.
		final long time = System.currentTimeMillis();
		final String seq = SignParams.generateSequence();
		// Built by the same rule as in requestQrCodeAuth, so every failure for this request
		// carries the key its callers are queued under.
		final String key = buildKey(userId, cityId);

		QrCodeRequests.applyQrCodeAuth(userId, cityId, seq,
				certListResponse -> dispatchQrAuth(error_back, key, userId, cityId, time, seq, on_Success, certListResponse),
				throwable -> handleQrAuthThrowable(key, userId, cityId, error_back, throwable));

	}

	/**
	 * 官方回调之后 执行，分发成功或失败回调
	 */
	private static void dispatchQrAuth(Functions.QuadCallback error_back, String key, String userId, String cityId, long time, String seq, Runnable on_Success, CertListResponse certListResponse) {

		// Every failure raised in this method and the ones it calls reports needSessionAuth as
		// false.
		if (ObjectUtils.isNull(certListResponse)) {

			ErrorCode errorCode = ErrorCode.fromKey("PLATFORM_RESPONSE_QRCODEAUTH_RESULT_ISNULL");
			error_back.accept(false, errorCode.getCode(), errorCode.getMessage(), key);
			return;
		}

		Runnable success = () -> saveQrAuthResult(userId, cityId, time, seq, certListResponse, on_Success, error_back, key);
		Runnable error = () -> notifyQrAuthFailure(error_back, certListResponse, key);

		// A success status does not finish the request yet: saveQrAuthResult must also store the
		// result.
		if (certListResponse.isSuccess()) {
			success.run();
		} else {
			error.run();
		}
	}

	/**
	 * 请求发生异常处理
	 */
	private static void handleQrAuthThrowable(String key, String userId, String cityId, Functions.QuadCallback error_back, VolleyError be) {

		log(String.format("----- qrCodeAuthForVolley throwable back.  key:[%s]  param: [userId:%s, cityId:%s] error: %s", key, userId, cityId, be.toString()));

		// An ApiException passes its own code and message; any other error maps to the fixed
		// QR_AUTH_THROWABLE_ERROR code whatever its cause.
		if (be instanceof ApiException) {

			final ApiException apiException = (ApiException) be;
			Runnable handle = () -> notifyQrAuthError(error_back, apiException, key);
			handle.run();
		} else {
			be.getCause();

			ErrorCode errorCode = ErrorCode.fromKey("QR_AUTH_THROWABLE_ERROR");

			if (error_back != null)
				error_back.accept(false, errorCode.getCode(), errorCode.getMessage(), key);
		}
	}

	/**
	 * 请求成功后，As Helper,保存结果,并 进入后续流程
	 */
	private static void saveQrAuthResult(String userId, String cityId, long time, String seq, CertListResponse certListResponse, Runnable on_Success,
										 Functions.QuadCallback error_back, String ret_back_key) {

		// Success is reported only when AuthManager.saveQrCodeAuth returns true; otherwise callers
		// see QR_AUTH_CHECK_OR_SAVE_RESULT_FAIL.
		if (AuthManager.saveQrCodeAuth(userId, cityId, time, seq, certListResponse.getResult())) {

			if (on_Success != null)
				on_Success.run();
		} else {

			if (error_back != null) {

				ErrorCode errorCode = ErrorCode.fromKey("QR_AUTH_CHECK_OR_SAVE_RESULT_FAIL");
				error_back.accept(false, errorCode.getCode(), errorCode.getMessage(), ret_back_key);
			}
		}
	}


	/**
	 * 请求失败,提示错误信息
	 */
	private static void notifyQrAuthFailure(Functions.QuadCallback error_back, final CertListResponse certListResponse, final String key) {

		if (error_back != null)
			error_back.accept(false, certListResponse.getErrorCode(), certListResponse.getErrorMessage(), key);
	}

	/**
	 * 发生异常错误时,提示异常信息
	 */
	private static void notifyQrAuthError(Functions.QuadCallback error_back, ApiException apiException, String key) {

		if (error_back != null)
			error_back.accept(false, apiException.getErrorCode(), apiException.getErrorMessage(), key);
	}

	/**
	 * 处理鉴权失败消息,回调该key下所有等待的调用方
	 */
	private synchronized void onQrAuthFailure(CachedResult<Boolean, String, String, String> ret_back) {

		log("******** qrCodeAuth fail in....");

		log(String.format("QrCodeAuth [[callback]] Failed,  value:[ needSessionAuth:%s, errorCode:%s, errorMsg: %s, key: %s ] ",
				ret_back.first, ret_back.second, ret_back.third, ret_back.fourth));

		String key = ret_back.fourth;

		// A key that is no longer pending has already been answered, so a late failure for it does
		// nothing.
		if (pendingKeys.contains(key)) {

			Queue<QrAuthCallback> _queue = queues.get(key);

			// Waiting callbacks are removed and answered in arrival order until the queue is
			// empty; the key is then dropped so the next request sends anew.
			while (ObjectUtils.isNotEmpty(_queue)) {
				_queue.poll().onFailure(ret_back.first, ret_back.second, ret_back.third);
			}

			queues.remove(key);
			pendingKeys.remove(key);

			log("******** qrCodeAuth fail out....");
		}
	}

	/**
	 * 请求失败时，通过handler分发请求失败信息
	 * param String error
	 * param String msg
	 */
	private void postQrAuthFailure(Boolean aBoolean, String error, String msg, String key) {
		Message message = handler.obtainMessage();
		message.what = 3;
		message.obj = new CachedResult<>(aBoolean, error, msg, key);
		// AuthSdk.handleErrorCode sees the error code before the waiting callbacks do.
		AuthSdk.handleErrorCode(error);
		// As on the success path, handling runs synchronously on the current thread.
		handler.handleMessage(message);
	}


	private static void log(String string) {
		SdkUtils.logDebug("QrCodeAuth: " + string);
	}


	/**
	 * 处理鉴权成功消息,回调该key下所有等待的调用方
	 */
	public synchronized void onQrAuthSuccess(QrAuthData<String, String, String, String, String> ret_back) {

		final String key = ret_back.key;

		log("******** qrCodeAuth success in....");

		log(String.format("QrCodeAuth [[callback]] Success,  key: %s", key));


		// Prepared here but run only when the saved status calls for another authorization.
		Runnable s = () -> notifyQrAuthSuccess(key, ret_back);


		// Like the failure path, this method is synchronized while it reads and mutates the
		// maps.
		if (pendingKeys.contains(key)) {

			Queue<QrAuthCallback> _queue = queues.get(key);

			while (ObjectUtils.isNotEmpty(_queue)) {

				log(String.format("~~~~~ QrCodeAuth Success, before callback onsuccess...  key: %s,  queue[size:%s]  ", key, _queue.size()));


				// The saved status is read again before each callback, so callers in one batch can
				// get different answers if that status changes while the queue drains.
				QrAuthCheckResult result = AuthManager.getQrCodeAuthStatus(ret_back.userId, ret_back.cityId, ret_back.serviceScope);

				// Three outcomes per callback: ready answers onSuccess, needAuth false resends,
				// and needAuth true fails this callback with errorMessage as both code and
				// message.
				if ((Boolean) result.ready) {

					QrAuthCallback qrAuthCallback = _queue.poll();

					log(String.format("~~~~~ QrCodeAuth Success, before callback onsuccess... dequeue  key: %s,  queue[size:%s]  ", key, _queue.size()));

					if (!ObjectUtils.isNull(qrAuthCallback))
						qrAuthCallback.onSuccess();
				} else if (!(Boolean) result.needAuth) {
					// On a resend the key stays pending and the queue keeps its remaining
					// callbacks, so they and any caller arriving meanwhile are answered by the new
					// request's result.
					log(String.format("~~~~~ QrCodeAuth Success,-----need qrAuth----...  key: %s,  queue[size:%s]  ", key, _queue.size()));
					//需要鉴权
					s.run();
					return;
				} else {
					QrAuthCallback qrAuthCallback = _queue.poll();
					//鉴权失败
					qrAuthCallback.onFailure(false, (String) result.errorMessage, (String) result.errorMessage);
				}
			}

			log(String.format("QrCodeAuth Success,and all callback...  key: %s", key));

			// Reached only after every callback was answered; freeing the key lets the next call
			// send a new request.
			queues.remove(key);
			pendingKeys.remove(key);

			log("******** qrCodeAuth success out....");
		}

	}

	/**
	 * 需要重新鉴权时,以原有参数重新发起鉴权请求
	 */
	private void notifyQrAuthSuccess(String key, QrAuthData<String, String, String, String, String> ret_back) {

		// Resends with the original userId, cityId, scope, tag and key through the thread pool, so
		// the existing queue is answered when that result returns.
		log(String.format("QrCodeAuth Success,--> doQrCodeAuth for backs...  key: %s", key));


		sendQrCodeAuth(ret_back.userId,
				ret_back.cityId,
				ret_back.serviceScope,
				ret_back.TAG,
				ret_back.key);

	}
}
