package com.alipay.mobile.forerunner.runner;

/**
 * Stand-in for the base of the forerunner's static runners.
 */
public abstract class BaseRunner {
}
