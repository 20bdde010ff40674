// Stand-in for the ride-code SDK's SM2 number helper (outside code): a signature half as 32
// unsigned big-endian bytes.
package com.torderix.crypto.digest;

import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;

final class BigIntegerUtil {
    private BigIntegerUtil() {
    }

    static byte[] toBytes(BigInteger n) {
        return BigIntegers.asUnsignedByteArray(32, n);
    }
}
