/* Stand-in for the CV engine's failure (the engine is native, not rebuilt). */
package com.alipay.streammedia.cvengine;

public class CVNativeException extends Exception {
    public CVNativeException(String message, Throwable cause) {
        super(message, cause);
    }
}
