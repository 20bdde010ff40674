package com.app.shanghai.metro.inject;

/**
 * Supplies a value of type C on demand; callers receive whatever get returns.
 */
public interface ValueProvider<C> {
	
	/**
	 * 获取值
	 * @return 一个值
	 */
	C get();
}
