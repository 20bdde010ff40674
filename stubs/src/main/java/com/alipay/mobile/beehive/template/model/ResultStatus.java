package com.alipay.mobile.beehive.template.model;

/**
 * Stand-in for the kinds of result page the beehive ResultView shows.
 */
public enum ResultStatus {
    STATUS_ALIPAY, STATUS_SUCCESS, STATUS_FAIL, STATUS_HELP, STATUS_PROMPT, STATUS_WARN
}
