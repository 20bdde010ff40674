// Stand-in for the Shanghai ride-code SDK's gate command codes (com.zenvono.library.util).
package com.zenvono.library.util;

public class CommandCodes {
    /** Status of a 0x32 answer whose 0x31 write-back failed the checks. */
    public static final byte RESULT_FAIL = 0x01;
    /** The same status, as read back from the answer. */
    public static final byte ERROR_RESPONSE = RESULT_FAIL;
}
