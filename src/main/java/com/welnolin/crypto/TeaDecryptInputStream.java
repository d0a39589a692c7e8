/*
 * Decrypts a stream in 8-byte blocks with a TEA-like round function and removes the final block's
 * padding. fillBlock reads a full block plus one lookahead byte, then decryptBlock turns the block
 * into plaintext in place. The read, skip and available methods share blockPos, blockLen and the
 * lookahead byte, and refill only when blockPos reaches 8. In mode 3 the stored iv is carried from
 * one block to the next, so blocks must be read in order.
 */
package com.welnolin.crypto;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class TeaDecryptInputStream extends FilterInputStream {
	private byte block[];
	private int blockPos;
	private int blockLen;
	private int k0;
	private int k1;
	private int k2;
	private int k3;
	/**
	 * Only the value 3 has an effect; every other value decrypts blocks independently.
	 */
	private int mode;
	private byte iv[];
	private byte nextIv[];
	private int rounds;
	/**
	 * Integer.MAX_VALUE means the lookahead byte has not been read yet.
	 */
	private int nextByte = Integer.MAX_VALUE;

	public TeaDecryptInputStream(InputStream in, int[] seed, int seedRep, byte[] iv, 
			int numRounds, int algoMode) {
		// The wrapper lets the byte-at-a-time lookahead reads come from a buffer.
		super(new BufferedInputStream(in, 4096));
		this.block = new byte[8];
		this.iv = new byte[8];
		this.nextIv = new byte[8];
		// Starting at 8 marks the block as consumed, so the first read loads one.
		this.blockPos = 8;
		this.blockLen = 8;
		// Clamped to 5..16, so 2 becomes 5 and 32 becomes 16.
		this.rounds = Math.min(Math.max(numRounds, 5), 16);
		this.mode = algoMode;
		// iv is only read in mode 3 and must then have at least 8 bytes.
		if (this.mode == 3) {
			System.arraycopy(iv, 0, this.iv, 0, 8);
		}
		// seed[0] is the high half and seed[1] the low half; masking stops sign extension from
		// crossing halves.
		final long key = ((((long)seed[0] & 0xFFFFFFFFL) << 32)
				| ((long)seed[1] & 0xFFFFFFFFL));
		// A nonzero seedRep mixes into the low word: low 6 with seedRep 2 gives k1 12 and k2 4. A
		// zero seedRep instead derives k1 and k3 from key >> 3 and DELTA.
		if (seedRep != 0) {
			int k0_ = (int)key;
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
	public final boolean markSupported() {
		return false;
	}

	@Override
	public final long skip(long n) throws IOException {
		long done = 0;
		// Skips by reading byte by byte, so the result is what was actually consumed.
		for (long i = 0; i < n; i++) {
			if (this.read() == -1) break;
			done++;
		}
		return done;
	}

	private int fillBlock() throws IOException {
		if (this.nextByte == Integer.MAX_VALUE) {
			this.nextByte = this.in.read();
		}
		// The lookahead byte becomes byte 0, so an empty or exhausted source throws
		// IllegalStateException here instead of returning -1.
		if (this.blockPos == 8) {
			this.block[0] = (byte)this.nextByte;
			if (this.nextByte < 0) {
				throw new IllegalStateException("unexpected block size");
			}
			int filled = 1;
			while (true) {
				final int n = this.in.read(this.block, filled, 8 - filled);
				if (n <= 0) {
					break;
				}
				filled += n;
				if (filled >= 8) {
					break;
				}
			}
			// A source that ends mid-block leaves filled below 8.
			if (filled < 8) {
				throw new IllegalStateException("unexpected block size");
			}
			this.decryptBlock();
			// Reading one byte ahead shows whether this block is the final one.
			this.nextByte = this.in.read();
			this.blockPos = 0;
			// The last byte of the final block holds the padding length.
			this.blockLen = ((this.nextByte < 0) ? (8 - (this.block[7] & 0xFF)) : 8);
		}
		return this.blockLen;
	}

	@Override
	public final int available() throws IOException {
		// Reports only what remains in the current block, possibly blocking to load it.
		this.fillBlock();
		return this.blockLen - this.blockPos;
	}

	@Override
	public final int read(final byte[] byteArray, final int offset, final int length) throws IOException {
		for (int pos = offset, end = offset + length; pos < end; ++pos) {
			this.fillBlock();
			// Returns -1 only when nothing was copied; a length of 0 returns 0.
			if (this.blockPos >= this.blockLen) {
				if (pos == offset) {
					return -1;
				}
				return pos - offset;
			} else {
				byteArray[pos] = this.block[this.blockPos++];
			}
		}
		return length;
	}

	/**
	 * TEA-style decryption of the current block; mode 3 chains blocks with the previous ciphertext.
	 */
	private void decryptBlock() {
		if (this.mode == 3) {
			// The ciphertext must be copied before the block is overwritten, since it becomes the
			// next iv.
			System.arraycopy(this.block, 0, this.nextIv, 0, this.block.length);
		}
		// Builds two big-endian ints; the masks drop each byte's sign extension.
		int y = ((this.block[0] << 24 & 0xFF000000) + (this.block[1] << 16 & 0xFF0000) + (this.block[2] << 8 & 0xFF00) + (this.block[3] & 0xFF));
		int z = ((this.block[4] << 24 & 0xFF000000) + (this.block[5] << 16 & 0xFF0000) + (this.block[6] << 8 & 0xFF00) + (this.block[7] & 0xFF));
		for (int i = 0; i < this.rounds; ++i) {
			// Because + binds tighter than ^, each step is (sum + y) ^ ((y << 4) + k2) ^ ((y >>>
			// 5) + k3), with sum falling from rounds*DELTA to DELTA.
			z -= (this.rounds - i) * DELTA + y ^ (y << 4) + this.k2 ^ (y >>> 5) + this.k3;
			y -= (z << 4) + this.k0 ^ DELTA * (this.rounds - i) + z ^ (z >>> 5) + this.k1;
		}
		this.block[0] = (byte)(y >> 24);
		this.block[1] = (byte)(y >> 16);
		this.block[2] = (byte)(y >> 8);
		this.block[3] = (byte)y;
		this.block[4] = (byte)(z >> 24);
		this.block[5] = (byte)(z >> 16);
		this.block[6] = (byte)(z >> 8);
		this.block[7] = (byte)z;
		// XORs in the stored iv, then replaces it with this block's saved ciphertext.
		if (this.mode == 3) {
			for (int i = 0; i < 8; ++i) {
				final byte[] block = this.block;
				final int n = i;
				block[n] ^= this.iv[i];
			}
			System.arraycopy(this.nextIv, 0, this.iv, 0, this.nextIv.length);
		}
	}

	@Override
	public final int read() throws IOException {
		this.fillBlock();
		// Once a padded final block is used up, blockPos stays under 8, so no refill is tried and
		// -1 is returned.
		if (this.blockPos >= this.blockLen) {
			return -1;
		} else {
			return this.block[this.blockPos++] & 0xFF;
		}
	}

	/**
	 * A short computed from sqrt(5), widened to int in the rounds.
	 */
	private static final short DELTA = (short)((Math.sqrt(5.0) - 1.0) * Math.pow(2.0, 15.0));
}
