/*
 * Computes a 32-byte digest over 64-byte blocks: BlockDigest feeds words to loadBlock, which
 * stores 16 of them and calls compress. compress expands them to 68 schedule words, runs 64 rounds
 * on an 8-word copy of the chaining state and XORs the result back in. digest() pads through
 * finish and appendLength, writes the state big-endian and resets, so one instance can hash
 * several messages in turn.
 */
package com.torderix.crypto.digest;

/**
 * 256位密码消息摘要计算。
 */
public class Digest256 extends BlockDigest
{
  /**
   * Copied into state by every reset; compress XORs into that copy, not into this array.
   */
  private static final int[] INITIAL_STATE;
  private static int[] INITIAL_WORDS = {};
  private final int digestLength = 32;
  /**
   * Round constants, each rotated left by the round index: tLow serves rounds 0–15, tHigh rounds
   * 16–63.
   */
  private int   tLow        = 2043430169;
  private int   tHigh       = 2055708042;
  /**
   * Chaining value carried from block to block and read out by digest.
   */
  private int[] state       = new int[8];
  /**
   * Number of words stored for the current block; compress and reset set it back to 0.
   */
  private int   wordIndex;
  /**
   * Round registers, refilled from state at the start of each compress.
   */
  private int[] workState   = new int[8];
  /**
   * Holds the 16 loaded words and 52 expanded ones; x[t] = m[t] ^ m[t + 4] needs entries up to 67.
   */
  private int[] words       = new int[68];

  public Digest256()
  {
    reset();
  }

  /**
   * 循环左移。
   *
   * @param x     操作的数值。
   * @param shift 移位数。
   * @return 计算结果。
   */
  private int rotl(int x, int shift)
  {
    // Java masks int shift counts to five bits, so counts of 32 or more act modulo 32: rotl(tHigh,
    // 40) rotates by 8, and rotl(x, 0) yields x.
    return x << shift | BitOps.unsignedShiftRight(x, 32 - shift);
  }

  /**
   * Used on a[4..6] in rounds 0–15, while xor3 takes a[0..2].
   */
  private int parityXor(int e1, int e2, int e3)
  {
    int z1 = e1 ^ e2;

    return z1 ^ e3;
  }

  /**
   * @param e1 首个数值。
   * @param e2 第二个数值。
   * @param e3 第三个数值。
   * @return x1 & x2 | x1 & x3 | x2 & x3;
   */
  private int majority(int e1, int e2, int e3)
  {
    // Used on a[0..2] in rounds 16–63.
    int qw1 = e1 & e2;
    int qw2 = e1 & e3;
    int qw3 = e2 & e3;
    return qw1 | qw2 | qw3;
  }

  /**
   * @param et1 首个数值。
   * @param et2 第二个数值。
   * @param et3 第三个数值。
   * @return 计算结果。
   */
  private int choose(int et1, int et2, int et3)
  {
    // Each result bit comes from et2 where et1 is 1 and from et3 where et1 is 0; used on a[4..6]
    // in rounds 16–63.
    return et1 & et2 | ~et1 & et3;
  }

  /**
   * 32 位字长异或。
   *
   * @param x1 操作数1。
   * @param x2 操作数2。
   * @param x3 操作数3。
   * @return 计算结果。
   */
  private int xor3(int x1, int x2, int x3)
  {
    return x1 ^ x2 ^ x3;
  }

  private int permuteP0(int x)
  {
    // Applied to every new a[4] value.
    return rotl(x, 9) ^ x ^ rotl(x, 17);
  }

  private int permuteP1(int op)
  {
    // Used only in the message expansion.
    int r2 = rotl(op, 15);
    int r3 = rotl(op, 23);

    return op ^ r2 ^ r3;
  }

  @Override
  protected void appendLength(long bitLength)
  {
    // The length needs words 14 and 15; with 15 words already filled, the block is compressed
    // first, which resets wordIndex.
    if (wordIndex > 14)
    {
      compress();
    }

    // For 3 message bytes, bitLength is 24, so words[14] = 0 and words[15] = 24.
    words[14] = (int)BitOps.unsignedShiftRightLong(bitLength, 32);
    words[15] = (int)(bitLength & -1L);
  }

  @Override
  protected void loadBlock(byte[] message, int wordOffset)
  {
    // The first byte needs no mask: the sign bits it brings in are shifted past bit 31, so 0x80
    // still becomes 0x80000000.
    int v = message[wordOffset] << 24;

    v |= ((message[(wordOffset + 1)] & 0xFF) << 16);
    v |= ((message[(wordOffset + 2)] & 0xFF) << 8);
    v |= (message[(wordOffset + 3)] & 0xFF);

    words[wordIndex] = v;

    wordIndex += 1;

    if (wordIndex == 16)
    {
      compress();
    }
  }

  /**
   * 将散列数据写入目标字节数组。
   *
   * @param buffer 用于接收数据的字节数组。
   * @param offset 生成数据的偏移量。
   * @return 散列长度。
   */
  public int digest(byte[] buffer, int offset)
  {
    // The target needs 32 bytes free from offset; the state words are written in order 0–7.
    finish();

    for (int wordNo = 0; wordNo < 8; wordNo++)
    {
      writeWordBE(state[wordNo], buffer, wordNo * 4 + offset);
    }

    reset();

    return digestLength;
  }

  /**
   * 重置缓冲区和变量，以开始新的散列计算。
   */
  @Override
  public void reset()
  {
    // super.reset clears the partial word and byte count; state is reloaded from INITIAL_STATE.
    super.reset();

    System.arraycopy(INITIAL_STATE, 0, state, 0, INITIAL_STATE.length);
    wordIndex = 0;
    System.arraycopy(INITIAL_WORDS, 0, words, 0, INITIAL_WORDS.length);
  }

  public static void writeWordBE(int v, byte[] buffer, int offset)
  {
    // Each byte cast keeps only the low eight bits, so 0x01020304 is written as 01 02 03 04.
    buffer[(offset++)] = (byte)BitOps.unsignedShiftRight(v, 24);
    buffer[offset] = (byte)BitOps.unsignedShiftRight(v, 16);
    offset++;
    buffer[offset] = (byte)BitOps.unsignedShiftRight(v, 8);
    offset++;
    buffer[offset] = (byte)v;
    offset++;
  }

  @Override
  protected void compress()
  {
    int[] m = this.words;
    int[] x = new int[64];
    // Each new word mixes five earlier ones through permuteP1, so words 16–67 depend only on the
    // 16 loaded words.
    for (int j = 16; j < 68; j++)
    {
      int e1 = rotl(m[(j - 3)], 15);
      int et1 = m[(j - 16)] ^ m[(j - 9)] ^ e1;
      int et2 = permuteP1(et1);
      int et3 = rotl(m[(j - 13)], 7) ^ m[(j - 6)];
      m[j] = (et2 ^ et3);
    }
    // x feeds the a[0] side of each round and m feeds the a[4] side.
    for (int t = 0; t < 64; t++)
    {
      x[t] = (m[t] ^ m[(t + 4)]);
    }
    int[] v = this.state;
    int[] a = this.workState;
    // Rounds work on a copy so that state still holds the block's input for the final XOR.
    System.arraycopy(v, 0, a, 0, v.length);

    // Rounds 0–15 use the XOR functions and tLow; rounds 16–63 differ only in majority, choose and
    // tHigh.
    for (int j = 0; j < 16; j++)
    {
      int e2 = rotl(a[0], 12);
      int e3 = e2 + a[4] + rotl(tLow, j);
      int ss1 = rotl(e3, 7);
      int qq1 = e2 ^ ss1;
      int qq2 = a[3];
      int qq3 = a[0];
      int qq4 = a[1];
      int qq5 = a[2];
      int tt1 = xor3(qq3, qq4, qq5) + qq1 + qq2 + x[j];
      int vv1 = a[7] + ss1;
      int w3 = m[j];
      int ww1 = parityXor(a[4], a[5], a[6]) + w3 + vv1;
      // Each line reads its source register before that register is overwritten; a[1] and a[5] are
      // rotated by 9 and 19 on the way in.
      a[3] = a[2];
      a[2] = rotl(a[1], 9);
      a[1] = a[0];
      a[0] = tt1;
      a[7] = a[6];
      a[6] = rotl(a[5], 19);
      a[5] = a[4];
      a[4] = permuteP0(ww1);
    }

    for (int k = 16; k < 64; k++)
    {
      int ee2 = rotl(a[0], 12);
      int ee3 = ee2 + a[4] + rotl(tHigh, k);
      int sw1 = rotl(ee3, 7);
      int wqq1 = ee2 ^ sw1;
      int wqq2 = majority(a[0], a[1], a[2]);
      int wqq3 = a[3];
      int tcl1 = wqq1 + (wqq2 + wqq3) + x[k];
      int vwq1 = a[7] + sw1;
      int wc1 = m[k];
      int vw1 = choose(a[4], a[5], a[6]) + wc1;
      int wwq1 = vwq1 + vw1;
      a[3] = a[2];
      a[2] = rotl(a[1], 9);
      a[1] = a[0];
      a[0] = tcl1;
      a[7] = a[6];
      a[6] = rotl(a[5], 19);
      a[5] = a[4];
      a[4] = permuteP0(wwq1);
    }

    // The new chaining value is the old state XOR the final registers.
    for (int i = 0; i < 8; i++)
    {
      v[i] ^= a[i];
    }

    // Readies the array for the next block's 16 words.
    wordIndex = 0;
    System.arraycopy(INITIAL_WORDS, 0, words, 0, INITIAL_WORDS.length);
  }

  static
  {
    INITIAL_STATE = new int[] {};
  }

  public int getDigestLength()
  {
    return digestLength;
  }
}
