/*
 * Buffers an underlying stream like BufferedInputStream with its default size, but answers false
 * to markSupported.
 */
package com.b.d;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * BufferedInputStream that reports mark/reset as unsupported.
 */
public final class NoMarkBufferedInputStream extends BufferedInputStream {
	
	public NoMarkBufferedInputStream(InputStream in) {
	    super(in);
	}
	
	@Override
	public boolean markSupported() {
		return false;
	}
}
