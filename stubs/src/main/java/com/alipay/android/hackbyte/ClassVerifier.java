package com.alipay.android.hackbyte;

/**
 * Stand-in for the framework's class-verification marker, only referenced by name.
 */
public class ClassVerifier {
}
