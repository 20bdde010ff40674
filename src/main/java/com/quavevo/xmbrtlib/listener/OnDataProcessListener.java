package com.quavevo.xmbrtlib.listener;

import com.quavevo.xmbrtlib.bean.TransactionBean;

/**
 * The listener interface for receiving data processing events.
 */
public interface OnDataProcessListener {
	
	/**
	 * On enter.
	 *
	 * @param txBean the tx bean
	 */
	abstract public void onEnter(TransactionBean txBean);
	
	/**
	 * On bom.
	 *
	 * @param txBean the tx bean
	 */
	abstract public void onBom(TransactionBean txBean);

	/**
	 * On exit.
	 *
	 * @param txBean the tx bean
	 */
	abstract public void onExit(TransactionBean txBean);
	
	/**
	 * On process error.
	 *
	 * @param errorCode the error code
	 */
	abstract public void onProcessError(int errorCode);
	
	/**
	 * On send.
	 *
	 * @param command the command
	 */
	abstract public void onSend(byte[] command);
}
