/*
 * Decrypts a stream by XORing each block of 4 to 8 bytes with keystream bytes from a four-entry
 * state array, then drops the padding named by the final block's last byte. The state and
 * nextState arrays are seeded through LongKeyExpander from the constructor ints mixed with algo.
 * fillBlock reads one block plus a lookahead byte, and advanceState updates one state slot and
 * applies the keystream. Each block advances step, so blocks must be consumed in order.
 */
package com.b.d;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts a stream by XOR-ing fixed-size blocks with a keystream from two
 * congruential generators; the last byte of the final block gives the padding length.
 */
final public class ShuffledLcgInputStream extends FilterInputStream {

	public ShuffledLcgInputStream(final InputStream in, int k0, int k1,
			short blockBytes, int k3, int algo) {
		super(new BufferedInputStream(in, 4096));
		// The block size is clamped to 4..8, so 2 gives 4 and 12 gives 8; the clamped size, not
		// blockBytes, also seeds state.
		this.blockSize = Math.min(Math.max(blockBytes, 4), 8);
		this.block = new byte[this.blockSize];
		this.state = new long[4];
		this.nextState = new long[4];
		this.pos = this.blockSize;
		this.limit = this.blockSize;
		// Each seed is XORed with algo first; k0 pairs with the block size for state, and k1 pairs
		// with k3 for nextState.
		this.state = LongKeyExpander.expandKey(k0 ^ algo, this.blockSize ^ algo);
		this.nextState = LongKeyExpander.expandKey(k1 ^ algo, k3 ^ algo);
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public long skip(final long n) throws IOException {
		long skipped = 0;
		// Discards bytes one at a time and returns how many were actually read.
		for (long i = 0; i < n; i = skipped) {
			skipped = i;
			if (read() == -1) {
				break;
			}
			++skipped;
		}
		return skipped;
	}

	private int fillBlock() throws IOException {
		// Integer.MAX_VALUE means the lookahead byte has not been fetched yet.
		if (this.nextByte == Integer.MAX_VALUE) {
			this.nextByte = this.in.read();
		}
		// A block is loaded only after the current one is used up; an empty or truncated source
		// throws IllegalStateException instead of returning -1.
		if (this.pos == this.blockSize) {
			this.block[0] = (byte)this.nextByte;
			if (this.nextByte < 0) {
				throw new IllegalStateException("unexpected block size");
			}
			int n = 1;
			int got;
			for (; ((got = this.in.read(this.block, n, this.blockSize - n)) > 0
					&& (n += got) < this.blockSize);) {
			}
			if (n < this.blockSize) {
				throw new IllegalStateException("unexpected block size");
			}
			this.advanceState();
			this.nextByte = this.in.read();
			this.pos = 0;
			// End of stream on the lookahead marks the final block, whose last byte is the pad
			// count: blockSize 8 with a last byte of 2 leaves 6 bytes.
			this.limit = ((this.nextByte < 0) ? (this.blockSize - (this.block[this.blockSize - 1] & 0xFF)) : this.blockSize);
		}
		return this.limit;
	}

	@Override
	public int available() throws IOException {
		this.fillBlock();
		// Counts only the bytes left in the current block.
		return this.limit - this.pos;
	}

	@Override
	public int read() throws IOException {
		this.fillBlock();
		if (this.pos >= this.limit) {
			return -1;
		}
		return this.block[this.pos++] & 0xFF;
	}

	@Override
	public int read(final byte[] b, final int off, final int len)
			throws IOException {
		for (int i = off, end = off + len; i < end; ++i) {
			this.fillBlock();
			if (this.pos >= this.limit) {
				// Returns -1 only when no byte was copied; a len of 0 returns 0.
				return (i == off) ? -1 : (i - off);
			}
			b[i] = this.block[this.pos++];
		}
		return len;
	}

	private void advanceState() {
		// Slots are picked modulo 4, so step 0 reads nextState[2] and rewrites slot 3. The slot
		// gets (state[step]*2147483085 + next) mod 2147483647, and nextState gets the quotient of
		// the same form built from the slot's old value.
		final long next = this.nextState[(this.step + 2) % 4];
		final long newState = (this.state[this.step % 4] * 2147483085L + next)
				% 2147483647L;
		final int slot = (this.step + 3) % 4;
		this.nextState[slot] = (this.state[slot] * 2147483085L + next)
				/ 2147483647L;
		this.state[slot] = newState;
		// The slot is never equal to step, so the keystream comes from a state entry written on an
		// earlier call or by expansion; its bytes are taken least significant first.
		for (int i = 0; i < this.blockSize; ++i) {
			this.block[i] ^= (byte)(this.state[this.step] >> (i << 3) & 0xFFL);
		}
		// step cycles through 0, 1, 2 and 3.
		this.step = (short)((this.step + 1) % 4);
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
