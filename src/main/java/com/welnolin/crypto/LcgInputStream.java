/*
 * Decrypts a stream by XORing blocks of 4 to 8 bytes with keystream bytes from a four-entry state
 * array, then removes the padding named by the final block's last byte. The two state arrays are
 * seeded through SubkeyExpander from the constructor ints mixed with algorithm. fillBlock loads
 * one block plus a lookahead byte, and advanceState rewrites one slot and applies the keystream.
 * Each block advances step, so blocks must be read in order from the start.
 */
package com.welnolin.crypto;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts a stream by XOR-ing fixed-size blocks with a keystream from two
 * congruential generators; the last byte of the final block gives the padding length.
 */
public final class LcgInputStream extends FilterInputStream {

  public LcgInputStream(
      final InputStream in, final int seedA, final int seedB, final short step, final int keyType, final int algorithm) {

    super(new BufferedInputStream(in, 4096));

    // Clamped to 4..8, so a step of 10 gives 8; the clamped value, not step, seeds state.
    this.blockSize = Math.min(Math.max(step, 4), 8);

    this.block = new byte[blockSize];
    this.state = new long[4];
    this.nextState = new long[4];

    // Position and limit start at blockSize so the first read loads a block.
    this.pos = blockSize;
    this.limit = blockSize;

    // Both seeds are XORed with algorithm first; seedA pairs with blockSize, and seedB pairs with
    // keyType.
    this.state = SubkeyExpander.expandKey(seedA ^ algorithm, blockSize ^ algorithm);
    this.nextState = SubkeyExpander.expandKey(seedB ^ algorithm, keyType ^ algorithm);
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public long skip(final long n) throws IOException {
    long skipped = 0;
    for (long i = 0; i < n; i++) {
      if (read() == -1) {
        break;
      }
      skipped++;
    }
    return skipped;
  }

  private int fillBlock() throws IOException {

    // Integer.MAX_VALUE marks that the one-byte lookahead has not been fetched yet.
    if (nextByte == Integer.MAX_VALUE) {
      nextByte = in.read();
    }

    // Loads a block only after the current one is used up; an empty or truncated source throws
    // IllegalStateException rather than returning -1.
    if (pos == blockSize) {

      block[0] = (byte) nextByte;

      if (nextByte < 0) {
        throw new IllegalStateException("unexpected block size");
      }

      int count = 1;

      for (int n; (n = in.read(block, count, blockSize - count)) > 0 && (count += n) < blockSize; ) {
        ;
      }

      if (count < blockSize) {
        throw new IllegalStateException("unexpected block size");
      }

      advanceState();

      // The lookahead shows whether this block is the last.
      nextByte = in.read();
      pos = 0;
      // For the final block, its last decrypted byte is the pad count: blockSize 6 with a last
      // byte of 2 leaves 4 readable bytes.
      limit = (nextByte < 0) ? (blockSize - (block[blockSize - 1] & 0xFF)) : blockSize;
    }

    return limit;
  }

  @Override
  public int available() throws IOException {
    fillBlock();
    return limit - pos;
  }

  @Override
  public int read(final byte[] b, final int off, final int len) throws IOException {

    for (int i = off, end = off + len; i < end; ++i) {

      fillBlock();

      if (pos >= limit) {
        // Returns -1 only if nothing was copied; a len of 0 returns 0 without reading.
        return (i == off) ? -1 : (i - off);
      }

      b[i] = block[pos++];
    }

    return len;
  }

  @Override
  public int read() throws IOException {

    fillBlock();

    if (pos >= limit) {
      return -1;
    }

    return block[pos++] & 0xFF;
  }

  private void advanceState() {

    // The same as (step + 2) % 4 for step 0..3, so step 1 reads nextState[3] and step 3 reads
    // nextState[1].
    final long next = nextState[(step + 2 >= 4) ? (step - 2) : (step + 2)];

    // The remainder becomes the slot's new value, while the quotient of the slot's own product
    // feeds nextState for a later step.
    final long newState =
        ((state[step % 4] * 2147483085L + next) % 2147483647L);

    // Equals (step + 3) % 4, which is never step, so the keystream below uses an entry written on
    // an earlier call or by expansion.
    final int slot = (step + 3 >= 4) ? (step - 1) : (step + 3);

    nextState[slot] =
        ((state[slot] * 2147483085L + next) / 2147483647L);

    state[slot] = newState;

    // Keystream byte i is bits 8i to 8i+7 of state[step], least significant first.
    for (int i = 0; i < blockSize; i++) {
      block[i] ^=
          (byte) ((state[step] >> (i << 3)) & 0xFF);
    }

    // step wraps from 3 to 0.
    step = (short) ((step + 1 >= 4) ? 0 : (step + 1));
  }

  private int nextByte = Integer.MAX_VALUE;

  private final int blockSize;

  private byte[] block;

  private long[] state;
  private long[] nextState;

  private int pos;
  private int limit;

  private short step;
}
