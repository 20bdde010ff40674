/* Stand-in for the Alipay inside offline-code SDK's exception: the card's certificate type has no code protocol. */
package com.alipay.android.phone.inside.offlinecode.model;

public class UnknownProtocolException extends RuntimeException {
}
