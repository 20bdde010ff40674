/*
 * Declares an empty public class that holds no fields, constants or methods.
 */
package com.pelvovo.qrcodesdk.constant;

public class Constant {
}
