/*
 * Wraps two- and three-argument callbacks so each call decrements one shared counter. While the
 * counter stays at zero or above, the stored task runs in place of the callback; after that, calls
 * pass through to the callback. setTask must come before the first wrapped call, because runTask
 * uses the task directly.
 */
package com.torderix.qrcode.support;

import android.support.annotation.NonNull;

import com.torderix.sdk.core.function.Functions;

public class CallBudget {
	/**
	 * 剩余次数
	 */
	protected int remaining;

	private Runnable task;
	public CallBudget(int remaining) {
		this.remaining = remaining;
	}

	private void invokeOrCountdown2(Functions.ErrorCallback invoker, Object t1, Object t2) {
		// With remaining 2, calls one and two run the task (counter 1, then 0), and the third
		// reaches the callback (counter -1).
		if (-- remaining < 0) {
			invoker.accept(t1, t2);
		} else {
			runTask();
		}
	}

	private void invokeOrCountdown3(Functions.BooleanStringCallback invoker, Object t1, Object t2, Object t3) {
		if (-- remaining < 0) {
			invoker.accept(t1, t2, t3);
		} else {
			runTask();
		}
	}

	public <T, R, V> Functions.BooleanStringCallback<T, R, V> wrapConsumer3(@NonNull Functions.BooleanStringCallback<T, R, V> invoker) {
		return (t1, t2, t3) -> invokeOrCountdown3(invoker,t1, t2, t3);
	}

	public <T, R> Functions.ErrorCallback<T, R> wrapConsumer2(@NonNull Functions.ErrorCallback<T, R> invoker) {
		return (t1, t2) -> invokeOrCountdown2(invoker, t1, t2);
	}

	public CallBudget setTask(@NonNull Runnable r) {
		this.task = r;
		return this;
	}

	public void runTask() {
		task.run();
	}

}
