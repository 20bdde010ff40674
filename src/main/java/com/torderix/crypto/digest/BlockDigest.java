/*
 * Gathers input bytes into 4-byte groups and hands each full group to loadBlock, so a subclass
 * sees the message one word at a time while this class keeps the total byte count. finish pads
 * with 0x80 and zeros up to the next word boundary, then lets the subclass place the bit length
 * and run a final compress.
 */
package com.torderix.crypto.digest;

public abstract class BlockDigest
{
  /**
   * Bytes held in buffer; between calls it stays in 0..3 because a full buffer is flushed at once.
   */
  private int     bufferOffset;
  private static int BLOCK_LENGTH = 64;
  /**
   * Its length of 4 sets the unit passed to loadBlock, and both update paths step by
   * buffer.length.
   */
  private byte[]  buffer = new byte[4];
  /**
   * Counts every accepted byte, including the groups the bulk path passes straight to loadBlock.
   */
  private long    byteCount;

  protected abstract void appendLength(long bitLength);

  protected abstract void loadBlock(byte[] buf, int off);

  protected abstract void compress();

  public void finish()
  {
    // Taken before padding, because the 0x80 and zero bytes also raise byteCount; 3 message bytes
    // give 24.
    long bitLength = (byteCount << 3);

    update((byte)128);

    // 3 message bytes plus 0x80 complete the word at once; 5 bytes plus 0x80 need two zeros.
    while (bufferOffset != 0)
    {
      update((byte)0);
    }

    appendLength(bitLength);

    compress();
  }

  public void update(byte in)
  {
    buffer[bufferOffset++] = in;

    if (bufferOffset == buffer.length)
    {
      loadBlock(buffer, 0);
      bufferOffset = 0;
    }

    byteCount++;
  }

  public void update(byte[] in, int inOff, int len)
  {
    // Feeds single bytes until the buffer is word-aligned, so the loop below can read whole groups
    // from the caller's array.
    while ((bufferOffset != 0) && (len > 0))
    {
      update(in[inOff]);
      inOff++;
      len--;
    }

    // The strict test leaves exactly 4 remaining bytes to the byte path; this loop raises
    // byteCount itself because it bypasses update(byte).
    while (len > buffer.length)
    {
      loadBlock(in, inOff);
      inOff += buffer.length;
      len -= buffer.length;
      byteCount += buffer.length;
    }

    while (len > 0)
    {
      update(in[inOff]);
      inOff++;
      len--;
    }
  }

  public void reset()
  {
    byteCount = 0;
    bufferOffset = 0;

    for (int i = 0; i < buffer.length; i++)
    {
      buffer[i] = 0;
    }
  }
}
