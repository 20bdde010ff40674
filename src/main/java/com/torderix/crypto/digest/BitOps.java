/*
 * Provides zero-filling right shifts for int and long values, built from arithmetic shifts plus a
 * correction for negative inputs.
 */
package com.torderix.crypto.digest;

public class BitOps
{
  public static int unsignedShiftRight(int x, int n)
  {
    if (x >= 0)
    {
      return x >> n;
    }

    // For negative x, ~n masked to five bits is 31 - n, so 2 << (31 - n) adds 2^(32 - n) and
    // cancels the copied sign bits; for x = -1 and n = 4 that gives -1 + 0x10000000 = 0x0FFFFFFF.
    return (x >> n) + (2 << (n ^ 0xFFFFFFFF));
  }

  public static long unsignedShiftRightLong(long x, int n)
  {
    if (x >= 0)
    {
      return x >> n;
    }

    // The long version masks to six bits, so 2L << (63 - n) adds 2^(64 - n); at n = 0 the shift by
    // 63 overflows to zero and x comes back unchanged.
    return (x >> n) + (2L << (n ^ 0xFFFFFFFF));
  }
}
