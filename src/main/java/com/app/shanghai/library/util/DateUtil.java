package com.app.shanghai.library.util;

/**
 * The older name of DateUtil2; its callers use the same formatting.
 */
public class DateUtil extends DateUtil2 {
}
