/*
 * Decrypts an input stream in 8-byte blocks with a TEA-like round function and strips the padding
 * from the final block. fillBlock reads one full block plus one lookahead byte, and decryptBlock
 * turns that block into plaintext in place. The read, skip and available methods then serve bytes
 * from the block, refilling it once the position reaches 8. When mode is 3, each plaintext block
 * is also XORed with the previous ciphertext block, starting from the supplied IV.
 */
package com.b.d;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * TEA-style block decrypting stream; mode 3 chains blocks with the previous ciphertext.
 */
final public class BlockCipherInputStream extends FilterInputStream {
	/**
	 * Only the value 3 changes behaviour: it turns on chaining through iv, and every other value
	 * decrypts each block on its own.
	 */
	private int mode;

  public BlockCipherInputStream(final InputStream in, int[] seed, int seedRep,
        byte [] iv, int numRounds, int algoMode) {
    // The wrapper lets the one-byte lookahead reads in fillBlock come from a 4096-byte buffer.
    super(new BufferedInputStream(in, 4096));
    this.block = new byte[8];
    this.iv = new byte[8];
    this.nextIv = new byte[8];
    // A position of 8 marks the block as used up, so the first read makes fillBlock load one.
    this.blockPos = 8;
    this.blockLen = 8;
    // Rounds are clamped to 5..16, so 3 becomes 5 and 20 becomes 16.
    this.rounds = Math.min(Math.max(numRounds, 5), 16);
    this.mode = algoMode;
    // The iv argument is read only in mode 3, and it must then hold at least 8 bytes.
    if (mode == 3) {
    	System.arraycopy(iv, 0, this.iv, 0, 8);
    }
    // seed[0] becomes the high 32 bits and seed[1] the low 32 bits; masking keeps sign extension
    // out of the other half.
    final long key = (((long)seed[0] & 0xFFFFFFFFL) << 32)
          | ((long)seed[1] & 0xFFFFFFFFL);
    // A nonzero seedRep mixes into the low word: low 5 with seedRep 3 gives k1 15 and k2 6. A zero
    // seedRep instead derives k1 and k3 from the key shifted right by 3 and DELTA.
    if (seedRep != 0) {
      final int k0_ = (int)key;
      this.k0 = k0_;
      this.k1 = k0_ * seedRep;
      this.k2 = k0_ ^ seedRep;
      this.k3 = (int)(key >> 32);
    } else {
      this.k0 = (int)key;
      final long long34 = (key >> 3);
      this.k1 = (int)(DELTA * long34 >> 32);
      this.k2 = (int)(key >> 32);
      this.k3 = (int)(long34 + DELTA);
    }
  }

  @Override
public int read() throws IOException {
    this.fillBlock();
    // When a final block is padded, blockPos stays below 8 once it reaches blockLen, so no refill
    // is tried and -1 is returned.
    if (this.blockPos >= this.blockLen) {
      return -1;
    }
    return this.block[this.blockPos++] & 0xFF;
  }

  @Override
public int read(final byte[] b, final int off, final int len) throws IOException {
    // Copies one byte at a time, refilling as needed; a len of 0 returns 0 without touching the
    // source.
    for (int i = off, end = off + len; i < end; ++i) {
      this.fillBlock();
      if (this.blockPos >= this.blockLen) {
        // Returns -1 only when nothing was copied, otherwise the number of bytes copied so far.
        return (i == off) ? -1 : (i - off);
      }
      b[i] = this.block[this.blockPos++];
    }
    return len;
  }

  @Override
public long skip(final long n) throws IOException {
    long skipped = 0;
    // Reads and discards bytes one by one, so the count returned is what was really consumed; an n
    // of zero or less gives 0.
    for (long i = 0; i < n; i = skipped) {
      skipped = i;
      if (this.read() == -1) {
        break;
      }
      ++skipped;
    }
    return skipped;
  }

  @Override
public boolean markSupported() {
    return false;
  }

  @Override
public int available() throws IOException {
    // Counts only the bytes left in the current block, and may block or throw while loading the
    // next one.
    this.fillBlock();
    return this.blockLen - this.blockPos;
  }

  private int fillBlock() throws IOException {
    // Integer.MAX_VALUE means the lookahead byte has not been fetched yet, which is the case only
    // before the first block.
    if (this.nextByte == Integer.MAX_VALUE) {
      this.nextByte = this.in.read();
    }
    // The lookahead byte becomes the first byte of the new block, so an empty source throws
    // IllegalStateException here instead of returning -1.
    if (this.blockPos == 8) {
      this.block[0] = (byte)this.nextByte;
      if (this.nextByte < 0) {
        throw new IllegalStateException("unexpected block size");
      }
      int filled = 1;
      // Stops at end of stream or once 8 bytes are in; fewer than 8 means a truncated block.
      for (int n; (n = this.in.read(this.block, filled, 8 - filled)) > 0
              && (filled += n) < 8;) {
      }
      if (filled < 8) {
        throw new IllegalStateException("unexpected block size");
      }
      this.decryptBlock();
      // The byte after this block shows whether this block is the last.
      this.nextByte = this.in.read();
      this.blockPos = 0;
      // In the last block, the final plaintext byte is the pad count: a value of 3 leaves 5
      // readable bytes.
      this.blockLen = ((this.nextByte < 0) ? (8 - (this.block[7] & 0xFF)) : 8);
    }
    return this.blockLen;
  }

  private void decryptBlock() {
	if (mode == 3) {
		// The ciphertext has to be saved before it is overwritten, because it becomes the IV for
		// the next block.
		System.arraycopy(block, 0, nextIv, 0, block.length);
	}
	
    // Builds two big-endian 32-bit words; the masks drop the sign extension of each byte.
    int got2 = (block[0]<<24& 0xff000000)+(block[1]<<16&0x00ff0000)+(block[2]<<8&0x0000ff00)+(block[3]&0x000000ff);
    int got3 = (block[4]<<24&0xff000000)+(block[5]<<16&0x00ff0000)+(block[6]<<8&0x0000ff00)+(block[7]&0x000000ff);
    for (int n = 0; n < rounds; ++n) {
      // In Java + binds tighter than ^, so each update is (sum + word) ^ ((word << 4) + key) ^
      // ((word >>> 5) + key). The sum runs from rounds*DELTA down to DELTA.
      got3 -= (rounds - n) * DELTA + got2 ^ (got2 << 4) + k2 ^ (got2 >>> 5) + k3;
      got2 -= (got3 << 4) + k0 ^ DELTA * (rounds - n) + got3 ^ (got3 >>> 5) + k1;
    }
    block[0] = (byte)(got2 >> 24);
    block[1] = (byte)(got2 >> 16);
    block[2] = (byte)(got2 >> 8);
    block[3] = (byte)got2;
    block[4] = (byte)(got3 >> 24);
    block[5] = (byte)(got3 >> 16);
    block[6] = (byte)(got3 >> 8);
    block[7] = (byte)got3;
    if (mode == 3) {
      // XORs the block with the previous ciphertext (the initial iv for the first block), then
      // keeps this block's ciphertext for the next block.
      for (int i = 0; i < 8; i++) {
    	block[i] ^= this.iv[i];
      }
      System.arraycopy(nextIv, 0, iv, 0, nextIv.length);
    }
  }

  private int nextByte = Integer.MAX_VALUE;
  private byte[] block, iv, nextIv;
  private int blockPos, blockLen;
  private int k0, k1, k2, k3;
  private int rounds;
  /**
   * A short computed from sqrt(5); it is widened to int in the round arithmetic.
   */
  private static final short DELTA = (short)((Math.sqrt(5) - 1.0) * Math.pow(2.0, 15.0));
}
