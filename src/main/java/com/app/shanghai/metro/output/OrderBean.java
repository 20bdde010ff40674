package com.app.shanghai.metro.output;

/**
 * Has no fields.
 */
public class OrderBean {
}
