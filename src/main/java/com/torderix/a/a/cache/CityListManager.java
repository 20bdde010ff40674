/*
 * Coalesces city-list requests so that callers arriving close together share one backend call and
 * one answer. requestCityList answers from a 3-second cache when it holds. Otherwise it queues the
 * callback in pendingCallbacks and, if no call is in flight, starts one on a single-thread
 * executor with a 10-second timeout posted to the main-looper handler. The response, failure or
 * timeout reaches handleCityListSuccess or handleCityListError through CityListHandler. These
 * flush the waiting callbacks, clear the requesting flag and store the outcome, success or
 * failure, in cache.
 */
package com.torderix.a.a.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torderix.callback.ResultCallback;
import com.torderix.net.request2.ApiException;
import com.torderix.qrcode.AppAuthManager;
import com.android.volley.VolleyError;
import com.torderix.sdk.core.function.Functions.BoolSupplier;
import com.torderix.sdk.core.function.Functions.BooleanCallback;
import com.torderix.sdk.core.function.Functions.ErrorCallback;
import com.torderix.qrcode.model.CityListResponse;
import com.torderix.qrcode.request.QrCodeRequests;
import com.torderix.qrcode.support.GuardedCallbacks;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.result.CachedResult;
import com.torderix.qrcode.support.result.ErrorPair;
import com.torderix.a.a.storage.ErrorCode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CityListManager {


	private static final String TAG = CityListManager.class.getSimpleName();


	/**
	 * Last outcome as a tuple: first is the time it was stored in milliseconds, second the city
	 * list, third whether it succeeded, fourth the error pair on failure; null before any result
	 * and after expiry.
	 */
	private CachedResult<Long, List<Object>, Boolean, ErrorPair<String, String>> cache;
	/**
	 * True from the start of a backend call until its success, error or timeout is handled; while
	 * set, new callers only join pendingCallbacks.
	 */
	private boolean requesting;
	/**
	 * One worker thread, so request starts run one after another and off the caller's thread.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();


	/**
	 * Fires 10 seconds after a call starts unless a result removes it first, and goes through the
	 * same what-3 path as a backend error, so waiting callers are answered and the timeout error
	 * is cached for 3 seconds.
	 */
	private Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			Message message = handler.obtainMessage();
			message.what = 3;
			message.obj = new ErrorPair<>("CITILIST_REQUEST_TIMEOUT", "请求超时");
			// handleMessage is called directly, so the handling runs at once on the current thread
			// instead of being queued on the looper.
			handler.handleMessage(message);
		}
	};

	/**
	 * Callbacks that arrived while no usable cache existed; they are answered together when the
	 * call in flight finishes.
	 */
	private List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
	/**
	 * The callers of the latest result; each result replaces them with the callers then waiting.
	 */
	private List<ResultCallback> callbacks = new CopyOnWriteArrayList<>();

	private CityListHandler handler = new CityListHandler(Looper.getMainLooper());

	/**
	 * Routes by message code: 2 carries the city list to the success path and 3 carries an
	 * ErrorPair to the failure path, both on the singleton since this nested class is static; a
	 * what-2 message whose obj is not a List is dropped.
	 */
	private static class CityListHandler extends Handler {
		public CityListHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 2:
					if (msg.obj instanceof List) {
						getInstance().handleCityListSuccess((List) msg.obj);
					}
					break;
				case 3:
					getInstance().handleCityListError((ErrorPair) msg.obj);
					break;
			}
		}
	}


	/**
	 * Holder idiom: INSTANCE is created the first time getInstance touches this class, which the
	 * JVM does once and thread-safely.
	 */
	private static class CityListHolder {
		private static CityListManager INSTANCE = new CityListManager();
	}


	private CityListManager() {

	}


	public static CityListManager getInstance() {
		return CityListHolder.INSTANCE;
	}


	private static void log(String string) {
		SdkUtils.logDebug(TAG + ": " + string);
	}


	/**
	 *
	 *
	 * 获取 城市列表信息,多个调用时进行合并请求处理,(于3秒内，多个请求也仅对后台发起1个请求，并同时回调给调用方)
	 *
	 *
	 * @param TAG 由调用方传入简单信息,以便于区分
	 * @param callback 回调将针对 onError(ResultCode) 以对sdk不同的错误进行处理
	 */
	public synchronized void requestCityList(String serviceScope, String TAG, ResultCallback callback) {


		log(String.format("CityList  [[entrance]] .... requestCityList .... <TAG:%s>", TAG));

		// isCacheValid also discards an expired cache, so after this line cache is either fresh or
		// null.
		boolean validCache = ((BoolSupplier) () -> isCacheValid()).getAsBoolean();

		if (validCache) {

			// A cached failure is replayed too, so callers within 3 seconds of a failed call get
			// the same error without a new request.
			boolean success = cache.third;
			if (success) {

				log(String.format("requestCityList [[callback]] Success..cache  .... <TAG:%s>", TAG));

				if (ObjectUtils.isNotNull(callback)) {
					callback.onSuccess(cache.second);
				}

			} else {

				log(String.format(" requestCityList [[callback]] Failed..cache..<TAG:%s>.  param: [errorCode:%s, desc:%s]",
						TAG, cache.fourth.errorCode, cache.fourth.errorMessage));

				if (ObjectUtils.isNotNull(callback)) {
					callback.onError(cache.fourth.errorCode, cache.fourth.errorMessage);
				}
			}
		} else {


			// The callback is queued even when a call is already in flight, so that call's result
			// answers it.
			if (!ObjectUtils.isNull(callback))
				pendingCallbacks.add(callback);

			if (isRequesting()) {
				log(String.format("getCityList request in process....just wait.  .... <TAG:%s>", TAG));
			} else {

				log(String.format("getCityList request start....  .... <TAG:%s>", TAG));

				// The flag and the timeout are set before the task is submitted, inside this
				// synchronized method, so a concurrent caller cannot start a second call.
				setRequesting(true);
				handler.postDelayed(timeoutTask, 10000);

				executor.submit(() -> {

					startCityListRequest(TAG, serviceScope);

				});
			}
		}
	}


	/**
	 * Builds success and error callbacks that post back to the handler, registers onError with a
	 * GuardedCallbacks holding AppAuthManager::isNetworkOrServerError, and runs the request as
	 * that object's task.
	 */
	private void startCityListRequest(final String TAG, final String serviceScope) {

		BooleanCallback<List<Object>> onSuccess = list -> postCityListSuccess(list);

		ErrorCallback<String, String> onError = (code, message) -> {
			postCityListError(code, message);
		};

		GuardedCallbacks guarded = new GuardedCallbacks(1);

		guarded.guard2(onError, AppAuthManager::isNetworkOrServerError);

		Runnable runnable = () -> {

			runCityListRequest(TAG, serviceScope, onSuccess, onError);

		};

		guarded.setTask(runnable).runTask();
	}


	private void runCityListRequest(final String TAG, final String serviceScope, BooleanCallback<List<Object>> onSuccess, ErrorCallback<String, String> onError) {

		log(String.format("==========getCityList do...========>>>>> <TAG:%s>", TAG));

		fetchCityList(serviceScope, onSuccess, onError);
	}

	/**
	 * 请求城市列表信息
	 */
	private void fetchCityList(String serviceScope, BooleanCallback<List<Object>> onSuccess, ErrorCallback<String, String> onError) {

		// The throwable is cast to VolleyError, so any other throwable type fails with
		// ClassCastException inside the failure callback.
		QrCodeRequests.getCityList(serviceScope, cityListResponse -> dispatchCityListCallback(onError, onSuccess, cityListResponse), throwable -> handleCityListThrowable(onError, (VolleyError) throwable));
	}


	/**
	 * 官方回调之城市列表回调时执行，分发成功或失败回调
	 */
	private static void dispatchCityListCallback(ErrorCallback<String, String> onError, BooleanCallback<List<Object>> onSuccess, final CityListResponse cityListResponse) {


		// A null response is reported with the PLATFORM_RESPONSE_CITYLIST_RESULT_ISNULL code, the
		// same one used when a successful response holds no city list.
		if (ObjectUtils.isNull(cityListResponse)) {
			ErrorCode errorCode = ErrorCode.fromKey("PLATFORM_RESPONSE_CITYLIST_RESULT_ISNULL");
			onError.accept(errorCode.getCode(), errorCode.getMessage());
			return;
		}

		Runnable success = () -> dispatchCityListResult(cityListResponse, onSuccess, onError);
		Runnable error = () -> notifyCityListFailure(onError, cityListResponse);

		// A success status is not enough on its own: dispatchCityListResult still checks that a
		// city list is present.
		if (cityListResponse.isSuccess()) {
			success.run();
		} else {
			error.run();
		}
	}


	/**
	 * 请求发生异常处理
	 */
	private static void handleCityListThrowable(ErrorCallback<String, String> onError, VolleyError be) {
		// An ApiException supplies its own error code and message; any other error is reported
		// under SERVER_ERROR.
		if (be instanceof ApiException) {
			final ApiException apiException = (ApiException) be;
			Runnable handle = () -> notifyCityListError(onError, apiException);
			handle.run();
		} else {
			Throwable throwable = be.getCause();
			// For a non-API exception, the cause's message is reported; an exception with no cause
			// reports its own message.
			if (onError != null)
				onError.accept(ErrorCode.SERVER_ERROR.getCode(), throwable != null ? throwable.getMessage() : be.getMessage());
		}
	}


	/**
	 * 请求成功后，As Helper,分发请求成功的结果
	 */
	private static void dispatchCityListResult(CityListResponse cityListResponse, BooleanCallback<List<Object>> onSuccess, ErrorCallback<String, String> onError) {

		// Only a null result or a null list counts as missing; an empty list is passed on as a
		// success.
		if (!(cityListResponse.getResult() == null || cityListResponse.getResult().getCityList() == null)) {
			if (onSuccess != null) {
				onSuccess.accept(cityListResponse.getResult().getCityList());
			}
		} else {
			if (onError != null) {
				//new result is null

				ErrorCode errorCode = ErrorCode.fromKey("PLATFORM_RESPONSE_CITYLIST_RESULT_ISNULL");
				onError.accept(errorCode.getCode(), errorCode.getMessage());
			}
		}
	}


	/**
	 * 请求失败,提示错误信息
	 */
	private static void notifyCityListFailure(ErrorCallback<String, String> onError, final CityListResponse cityListResponse) {

		if (onError != null)
			onError.accept(cityListResponse.getErrorCode(), cityListResponse.getErrorMessage());
	}


	/**
	 * 发生异常错误时,提示异常信息
	 */
	private static void notifyCityListError(ErrorCallback<String, String> onError, ApiException apiException) {

		if (onError != null)
			onError.accept(apiException.getErrorCode(), apiException.getErrorMessage());
	}

	/**
	 * As Helper,设置请求中状态
	 */
	private void setRequesting(boolean requesting) {
		this.requesting = requesting;
	}


	/**
	 * 请求失败时，通过handler分发请求失败信息
	 * param String error
	 * param String msg
	 */
	private void postCityListError(String error, String msg) {
		Message message = handler.obtainMessage();
		message.what = 3;
		message.obj = new ErrorPair<>(error, msg);
		// AuthSdk.handleErrorCode receives the code before any waiting caller is answered.
		AuthSdk.handleErrorCode(error);
		// As with the timeout, the failure is handled synchronously on the thread that calls this
		// method.
		handler.handleMessage(message);
	}


	/**
	 * 请求成功时，通过handler分发返回的结果
	 * param List<Object> value
	 */
	private void postCityListSuccess(List value) {
		Message message = handler.obtainMessage();
		message.what = 2;
		message.obj = value;
		// Handled synchronously on the calling thread; handleCityListSuccess then waits for the
		// instance lock.
		handler.handleMessage(message);
	}


	/**
	 * 中间变量，表示当前城市列表信息请求已发起(没有完成)
	 */
	private boolean isRequesting() {
		return requesting;
	}


	/**
	 * 城市列表信息是否已缓存（已有请求已发生）
	 */
	private boolean isCacheValid() {

		if (ObjectUtils.isNull(cache)) {
			return false;
		}
		// Entries live 3000 ms: stored at t=1000, a call at t=4000 still uses it since 4000 < 4000
		// is false, while at t=4001 the cache is dropped and a new request starts.
		if ((cache.first + 3000) < System.currentTimeMillis()) {
			//超过3秒,清除缓存

			cache = null;
			return false;
		}
		return true;
	}


	/**
	 * 处理请求成功消息,回调所有等待的调用方并缓存结果
	 */
	public synchronized void handleCityListSuccess(List<Object> result) {


		log(String.format("getCityList [[callback]] Success,pList isempty:%s", !ObjectUtils.isNotEmpty(result)));

		// Removing the timeout first keeps it from answering the same batch a second time.
		handler.removeCallbacks(timeoutTask);
		setRequesting(false);

		// pendingCallbacks is emptied right after the copy so callers who arrive later form the
		// next batch.
		ObjectUtils.copyAll(pendingCallbacks, callbacks);
		pendingCallbacks.clear();

		// Callbacks run before the cache is written, so one that calls requestCityList again does
		// not see this result.
		for (ResultCallback call : callbacks) {
			call.onSuccess(result);
		}
		// The stored time starts the 3-second window in which requestCityList answers from this
		// list.
		cache = new CachedResult<>(System.currentTimeMillis(), result, true, null);

	}

	/**
	 * 处理请求失败消息,回调所有等待的调用方并缓存结果
	 */
	private void handleCityListError(ErrorPair<String, String> result) {

		log(String.format("getCityList [[callback]] Failed, errorCode:%s, desc:%s", result.errorCode, result.errorMessage));

		handler.removeCallbacks(timeoutTask);
		setRequesting(false);

		// Unlike the success path, this method is not synchronized as a whole; only the move of
		// waiting callers is locked, and the callbacks and the cache write run outside the lock.
		synchronized (this) {
			ObjectUtils.copyAll(pendingCallbacks, callbacks);
			pendingCallbacks.clear();
		}

		for (ResultCallback call : callbacks) {

			call.onError(result.errorCode, result.errorMessage);
		}

		// A failure is cached with a null list and third false, so requestCityList replays this
		// error for 3 seconds.
		cache = new CachedResult<>(System.currentTimeMillis(), null, false, result);

	}


}
