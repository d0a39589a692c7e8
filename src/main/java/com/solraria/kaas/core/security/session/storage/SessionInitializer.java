package com.solraria.kaas.core.security.session.storage;

import com.codec.strings.CharCursor;
import com.solraria.kaas.logging.Plop;

/**
 * Moves stored keys from the secure storage into the key slot store.
 */
public final class SessionInitializer {

    private static int initState;
    private static int initStep = 1;
    private static int decodeState;
    private static int decodeStep = 1;
    private static char[] table = {};

    private final SecureStorage settingsSource;
    private final KeySlotStore commandStore;

    @javax.inject.Inject
    SessionInitializer(SecureStorage settingsSource, KeySlotStore commandStore) {
        this.settingsSource = settingsSource;
        this.commandStore = commandStore;
    }

    final public void initialize() {
        initState = (initStep + 27) % 128;
        String pmPrivatekEy = settingsSource.read(SecureStorage.Key.PRIMARY_KEY);

        if (!pmPrivatekEy.isEmpty()) {
            int[] params = {};
            Object[] msg = new Object[1];
            decode(params, "", true, msg);
            Plop.d(((String) msg[0]).intern());
            commandStore.write(KeySlotStore.Slot.PRIMARY, pmPrivatekEy);

            String atseRvGensitauLa = settingsSource.read(SecureStorage.Key.SECONDARY_KEY);
            if (!atseRvGensitauLa.isEmpty()) {
                initStep = (initState + 63) % 128;
                commandStore.write(KeySlotStore.Slot.SECONDARY, atseRvGensitauLa);
            }

            settingsSource.clear();

            int[] params1 = {};
            Object[] msg1 = new Object[1];
            decode(params1, "", true, msg1);
            Plop.d(((String) msg1[0]).intern());
        }

        int step = initStep + 49;
        initState = step % 128;
        if (step % 2 != 0) {
            int n = 26 / 0;
        }
    }

    private static void decode(int[] params, String text, boolean reverse, Object[] out) {
        try {
            byte[] bytes = text != null ? text.getBytes("") : null;
            CharCursor cursor = new CharCursor();
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = table;
            if (source != null) {
                int size = source.length;
                char[] unmasked = new char[size];
                for (int index = 0; index < size; index++) {
                    unmasked[index] = (char) (source[index] ^ 0xa0eab2ffac1fbcfbL);
                }
                source = unmasked;
            }
            char[] chars = new char[length];
            System.arraycopy(source, start, chars, 0, length);
            if (bytes != null) {
                int step = decodeStep + 23;
                decodeState = step % 128;
                char[] expanded;
                char previous;
                if (step % 2 != 0) {
                    expanded = new char[length];
                    cursor.index = 1;
                    previous = '\u0001';
                } else {
                    expanded = new char[length];
                    cursor.index = 0;
                    previous = '\0';
                }
                for (; cursor.index < length; cursor.index++) {
                    int index = cursor.index;
                    if (bytes[index] == 1) {
                        expanded[index] = (char) (chars[index] * 2 + 1 - previous);
                    } else {
                        expanded[index] = (char) (chars[index] * 2 - previous);
                    }
                    previous = expanded[index];
                }
                chars = expanded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
                decodeStep = (decodeState + 27) % 128;
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (cursor.index = 0; cursor.index < length; cursor.index++) {
                    reversed[cursor.index] = chars[length - cursor.index - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                restart:
                while (true) {
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        if (index >= length) {
                            break restart;
                        }
                        int step = decodeState + 49;
                        decodeStep = step % 128;
                        if (step % 2 == 0) {
                            chars[index] <<= params[5];
                            break;
                        }
                        chars[index] -= params[2];
                        cursor.index = index + 1;
                    }
                }
            }
            out[0] = new String(chars);
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
