package com.alipay.mobile.forerunner.runner;

import com.alipay.mobile.forerunner.db.CounterManager;

/**
 * 计数打点。
 * <p>
 *     eventId是一类事件的标识。
 *     extParams用户自定义业务参数，可以为null。
 */
public class Counter extends BaseRunner {

	/**
	 * 标记一次行为。
	 * @param eventId 业务ID。
	 */
	public static void count(String eventId) {
		// Counts a single occurrence with no custom parameters; all overloads end in the
		// four-argument form.
		count(eventId, 1);
	}
	
	/**
	 * 标记行为达count次
	 * @param eventId 业务ID。count 行为记录的次数。
	 */
	public static void count(String eventId, int count) {
		count(eventId, count, null);
	}
	
	/**
	 * 标记一次行为，可以带有自定义业务参数。
	 * @param eventId 业务ID。extParams 自定义业务参数。
	 */
	public static void count(String eventId, java.util.HashMap<String, String> extParams) {
		count(eventId, 1, extParams);
	}
	
	/**
	 * 标记行为达count次，可以带有自定义业务参数。
	 * @param eventId 业务ID。extParams 自定义业务参数。count 行为记录次数。
	 */
	public static void count(String eventId, int count, java.util.HashMap<String, String> extParams) {
		// Every overload lands here, so the count and the possibly null extParams go to
		// CounterManager unchanged, with no check on count.
		CounterManager.getInstance().addCount(eventId, count, extParams);
	}
}
