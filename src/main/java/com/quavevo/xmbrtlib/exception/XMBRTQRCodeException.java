package com.quavevo.xmbrtlib.exception;

/**
 * The Class XMBRTQRCodeException.
 */
public class XMBRTQRCodeException extends RuntimeException {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The type. */
	private XMBRTQRCodeExceptionType type;
	
	/**
	 * Instantiates a new XMBRT qr code exception.
	 *
	 * @param type the type
	 * @param message the message
	 */
	public XMBRTQRCodeException(XMBRTQRCodeExceptionType type, String message){
		// The message carries the offending value, and for MAC failures that means the full MAC
		// input or the key.
		super(message);
		this.type = type;
	}

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public XMBRTQRCodeExceptionType getType() {
		return type;
	}

	/**
	 * Sets the type.
	 *
	 * @param type the new type
	 */
	public void setType(XMBRTQRCodeExceptionType type) {
		// The type is mutable, so a handler can reclassify the exception before rethrowing it.
		this.type = type;
	}

}
