/* Stand-in for the Alipay inside offline-code SDK's exception: a code script failed. */
package com.alipay.android.phone.inside.offlinecode.model;

public class ScriptGenCodeException extends RuntimeException {
}
