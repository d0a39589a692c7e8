/*
 * Provides a string preference store backed by the SecurePreferences library, built from the
 * context and two strings made by sharedPreferencesName and valueName. decodeString produces both
 * strings at construction by reading a source back to front and mapping each entry through a
 * static char table. The strings are then interned. The static initializer fills that table, the
 * source flags and decodeKey before any constructor can call decodeString.
 */
package com.solraria.kaas.core.security.session.storage;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.welnolin.crypto.IntPair;
import com.securepreferences.SecurePreferences;

import javax.inject.Singleton;

/**
 * Preferences store that encrypt all the data using a password-based store.
 */
@Singleton
@RequiresApi
public final class SecurePreferencesStore extends StringPreferenceStore {

    private static int cursor;
    private static int nextIndex;
    private static int lastIndex;
    /**
     * These two flags choose the decode path. The byte source is checked first, then the char
     * source, and the int source is used only when both flags are off.
     */
    private static boolean useCharSource;
    private static boolean useByteSource;
    /**
     * Table of masked chars. Before lookups, each entry is XORed with a 64-bit constant and
     * narrowed to char.
     */
    private static char[] decodeChars;
    /**
     * Combined with the same 64-bit constant into preHash, which is subtracted from every
     * looked-up char.
     */
    private static int decodeKey;
    private static int offset;

    /**
     * Initializes a new instance of the {@link SecurePreferencesStore}.
     *
     * @param context The context to access to the local preferences.
     */
    public SecurePreferencesStore(@NonNull final Context context) {
        super(
                new SecurePreferences(
                        context,
                        sharedPreferencesName(),
                        valueName()
                )
        );
    }

    @NonNull
    private static String sharedPreferencesName() {

        final long cpuTime = Process.getElapsedCpuTime();
        final Object[] name = new Object[1];
        // The sign of the elapsed CPU time moves the base: 127 when positive, 126 when zero, 125
        // when negative.
        decodeString(null, null, "", (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 126, name);
        return ((String) name[0]).intern();
    }

    @NonNull
    private static String valueName() {

        // The base is 127 plus the key code that KeyEvent returns for the given string.
        final int keyCode = KeyEvent.keyCodeFromString("") + 127;
        final Object[] key = new Object[1];
        decodeString(null, null, "", keyCode, key);
        return ((String) key[0]).intern();
    }

    /**
     * Called from the static initializer, so the table, flags and decodeKey are set before the
     * first decodeString call.
     */
    static void initDecodeTable() {

        decodeChars = new char[]{};
        useCharSource = true;
        useByteSource = true;
        decodeKey = 1244040834;
    }

    static {
        cursor = 1;
        lastIndex = 1;
        initDecodeTable();
        ExpandableListView.getPackedPositionType(0L);
        SystemClock.elapsedRealtimeNanos();
        cursor = (offset + 39) % 128;
        if (cursor % 2 == 0) {
            throw null;
        }
    }

    /**
     * Decodes a string from the byte, char or int source, whichever is enabled, and stores it in
     * {@code objects[0]}.
     */
    private static void decodeString(final String charSource, final int[] intSource, final String byteSource, final int base, final Object[] objects) {
        try {
            // Null sources give null targets. A target is only dereferenced on the path its flag
            // selects.
            final byte[] byteTarget = (byte[]) (null != byteSource ? byteSource.getBytes("") : null);

            final char[] charTarget = null != charSource ? charSource.toCharArray() : null;
            final IntPair pair = new IntPair();
            final int key = base;
            final char[] loadedChars;
            // Unmasks the table into a fresh array. If the table is null, loadedChars stays null.
            if (decodeChars != null) {

                lastIndex = (nextIndex + 31) % 128;
                loadedChars = (lastIndex % 2 == 0) ? new char[(decodeChars).length] : new char[(decodeChars).length];
                for (int i = 0; i < loadedChars.length; i++) {

                    loadedChars[i] = (char) ((decodeChars)[i] ^ 0x94a0000f4a268e8aL);
                }
            } else {
                loadedChars = decodeChars;
            }
            final int preHash = (int) (0x94a0000f4a268e8aL ^ decodeKey);
            // initDecodeTable sets useByteSource, so this path is taken and charSource and
            // intSource are ignored.
            if (useByteSource) {
                final char[] tempChars = new char[pair.hi = byteTarget.length];
                for (pair.lo = 0; pair.lo < pair.hi; pair.lo++) {

                    nextIndex = (lastIndex + 117) % 128;
                    // Reads the bytes back to front. For a length of 3, outputs 0, 1 and 2 use
                    // bytes 2, 1 and 0. Bytes are signed, so key plus a value from -128 to 127
                    // must be a valid table index.
                    tempChars[pair.lo] = (char) (loadedChars[key + byteTarget[pair.hi - pair.lo - 1]] - preHash);
                }

                final String result = new String(tempChars);
                lastIndex = (nextIndex + 81) % 128;

                if (lastIndex % 2 == 0) {
                    throw null;
                }
                objects[0] = result;
            } else {
                if (useCharSource) {
                    lastIndex = (nextIndex + 47) % 128;
                    final char[] tempChars = new char[pair.hi = charTarget.length];
                    for (pair.lo = 0; pair.lo < pair.hi; pair.lo++) {

                        // Unlike the byte path, the char path subtracts key from the source value
                        // to form the table index.
                        tempChars[pair.lo] = (char) (loadedChars[charTarget[pair.hi - pair.lo - 1] - key] - preHash);
                    }

                    objects[0] = new String(tempChars);
                } else {
                    final char[] tempChars = new char[pair.hi = intSource.length];

                    for (pair.lo = 0; pair.lo < pair.hi; pair.lo++) {

                        // Same reverse lookup as the char path, with the index taken from the int
                        // array.
                        tempChars[pair.lo] = (char) (loadedChars[
                                intSource[pair.hi - pair.lo - 1] - key] - preHash);
                    }

                    objects[0] = new String(tempChars);
                }
            }
        } catch (Throwable throwable) {
            // Any failure, such as an unknown charset or an out-of-range index, propagates as the
            // original throwable.
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any throwable without having to declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast to T is unchecked, and after erasure the original throwable is thrown
        // unchanged. The RuntimeException return type lets callers write throw rethrow(x), so the
        // compiler sees the path end.
        throw (T) x;
    }
}
