/*
 * Asks a list of ImageHeaderParser instances, in list order, for an image's int value or its
 * ImageType, and returns the first real answer. Each public method wraps its source (a
 * ParcelFileDescriptorRewinder, an InputStream or a ByteBuffer) in a g_2 or h_2 callback, and the
 * private loops d and h run that callback once per parser. Between parsers the callback makes the
 * source readable again by reopening the descriptor, resetting a marked stream or calling
 * ByteBufferUtil.rewind, so every parser sees the same data.
 */
package com.bumptech.glide.load;

import pool.ArrayPool;
import buffer.ByteBufferUtil;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {
    /**
     * Returns the first value other than -1, so an empty list or a list where every parser answers
     * -1 gives -1. A parser that throws ends the loop and the exception propagates, so later
     * parsers are not tried.
     */
    private static int d(@NonNull List<ImageHeaderParser> parsers, g_2 intParser) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int orientation = intParser.a(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same first-answer loop as d, with UNKNOWN as the no-answer value instead of -1.
     */
    @NonNull
    private static ImageHeaderParser.ImageType h(@NonNull List<ImageHeaderParser> list, h_2 typeParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = typeParser.a(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * For each parser, opens a fresh FileInputStream on the descriptor from rewinder.a(), buffers
     * it through the pool and asks parser.a. The stream's c() and another rewinder.a() call run on
     * both the normal and the throwing path, and the Throwable is rethrown unchanged.
     */
    @RequiresApi
    public static int a(@NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream recyclableBufferedInputStream = null;
                int orientation;
                try {
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
                    orientation = parser.a(recyclableBufferedInputStream, byteArrayPool);
                } catch (Throwable th) {
                    // Null only when building the stream itself threw.
                    if (recyclableBufferedInputStream != null) {
                        recyclableBufferedInputStream.c();
                    }
                    rewinder.a();
                    throw th;
                }
                recyclableBufferedInputStream.c();
                rewinder.a();
                return orientation;
            }
        });
    }

    @NonNull
    @RequiresApi
    public static ImageHeaderParser.ImageType e(@NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream recyclableBufferedInputStream = null;
                ImageHeaderParser.ImageType type;
                try {
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
                    type = parser.c(recyclableBufferedInputStream);
                } catch (Throwable th) {
                    if (recyclableBufferedInputStream != null) {
                        recyclableBufferedInputStream.c();
                    }
                    rewinder.a();
                    throw th;
                }
                recyclableBufferedInputStream.c();
                rewinder.a();
                return type;
            }
        });
    }

    public static int b(@NonNull List<ImageHeaderParser> parsers, InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // Streams without mark support are wrapped so that reset can return to the marked start
        // between parsers.
        InputStream recyclableBufferedInputStream = is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
        // 5242880 is 5 × 1024 × 1024; the InputStream contract only promises that reset works
        // while a parser reads no more than this many bytes past the mark.
        recyclableBufferedInputStream.mark(5242880);
        final InputStream inputStream = recyclableBufferedInputStream;
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.a(inputStream, byteArrayPool);
                } finally {
                    // In finally so the next parser starts at the mark even after this one throws.
                    inputStream.reset();
                }
            }
        });
    }

    /**
     * A null buffer gives -1 without asking any parser.
     */
    public static int c(@NonNull List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.d(byteBuffer, byteArrayPool);
                } finally {
                    // Runs whether parser.d returns or throws, so the rewind happens before every
                    // next parser.
                    ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Type lookup over a stream: null gives UNKNOWN, otherwise the same mark and reset sharing as
     * b.
     */
    @NonNull
    public static ImageHeaderParser.ImageType f(@NonNull List<ImageHeaderParser> parsers, InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream recyclableBufferedInputStream = is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
        recyclableBufferedInputStream.mark(5242880);
        final InputStream inputStream = recyclableBufferedInputStream;
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.c(inputStream);
                } finally {
                    inputStream.reset();
                }
            }
        });
    }

    /**
     * Unlike c, no pool is passed; parser.b gets only the buffer.
     */
    @NonNull
    public static ImageHeaderParser.ImageType g(@NonNull List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.b(byteBuffer);
                } finally {
                    ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Turns one parser into an int for d; -1 lets the next parser try.
     */
    private interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }
}
