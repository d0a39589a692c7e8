/*
 * Provides a session preference store backed by EncryptedSharedPreferences. Preference keys are
 * encrypted with AES256-SIV and values with AES256-GCM, under a master key that MasterKeys gets or
 * creates in the Android keystore. The preference file name is not kept as a literal. At
 * construction, fileName builds it by running decodeToString over an int table with the static
 * keyWords key material, then interns the result.
 */
package com.solraria.kaas.core.security.session.storage;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.obfuscation.crypto.BlockCipherState;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStoreException;

import javax.inject.Singleton;

/**
 * Preferences store that encrypts all the data with a master key kept in the Android keystore.
 */
@Singleton
@RequiresApi
public final class EncryptedPreferencesStore2 extends SessionPreferenceStore {
    /**
     * Key material for decodeToString. Each entry is XORed with a 64-bit mask and narrowed to int
     * before use, and the rounds read entries 0 through 17.
     */
    private static int[] keyWords = {};
    /**
     * Counters stepped modulo 128 during decoding. They only choose between branches that allocate
     * the same array, so they never change the decoded characters.
     */
    private static int nextState = 1;
    private static int state;

    /**
     * Initializes a new instance of the {@link EncryptedPreferencesStore2}.
     *
     * @param context The application's context.
     */
    public EncryptedPreferencesStore2(@NonNull final Context context) throws KeyStoreException, GeneralSecurityException, IOException {
        // If the keystore key or the preference file cannot be set up, this throws
        // GeneralSecurityException or IOException and no store is created.
        super(EncryptedSharedPreferences.create
                (
                        fileName(),
                        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
        );
    }

    @NonNull
    private static String fileName() {

        final int[] codes = {};
        // Color.blue(0) takes the low 8 bits of 0, which is 0, so keyCode is 33 and the name is
        // the first 33 decoded characters.
        final int keyCode = 33 - Color.blue(0);
        // Single-slot array that decodeToString fills as an out-parameter.
        final Object[] keys = new Object[1];
        decodeToString(codes, keyCode, keys);
        return ((String) keys[0]).intern();
    }

    /**
     * Decodes the first {@code length} characters of the string held in {@code source} and stores
     * them in {@code result[0]}.
     */
    private static void decodeToString(int[] source, int length, Object[] result) {

        // Holds the loop index and the left and right 32-bit halves of the block being decoded.
        BlockCipherState cipher = new BlockCipherState();
        char[] buffer = new char[4];
        // Each pair of source ints yields four chars, so the output holds two chars per int. The
        // source must have an even length because entries are read in pairs.
        char[] out = new char[(source).length * 2];
        int destPos = 0;
        // This first unmasked copy of keyWords only sets the length of key.
        int[] decodedKey = keyWords;
        if (decodedKey != null) {
            int[] tempKey = new int[decodedKey.length];
            for (int idx = 0; idx < decodedKey.length; idx++) {
                tempKey[idx] = (int) (
                        decodedKey[idx]
                                ^ 0xa9e5d368d0df6083L
                );
            }
            decodedKey = tempKey;
        }

        final int[] key = new int[decodedKey.length];
        // A second unmasked copy of keyWords fills key. Its length matches key, so the arraycopy
        // below copies every entry.
        int[] preKey = keyWords;
        if (preKey != null) {
            state = (nextState + 7) % 128;
            int[] tempKey;

            if (state % 2 != 0) {
                tempKey = new int[preKey.length];
            } else {
                tempKey = new int[preKey.length];
            }
            for (int idx = 0; idx < tempKey.length; idx++) {
                tempKey[idx] = (int) (
                        preKey[idx]
                                ^ 0xa9e5d368d0df6083L
                );
            }
            preKey = tempKey;
        }
        System.arraycopy(preKey, 0, key, 0, key.length);

        // Each iteration decodes one 64-bit block made of two consecutive ints.
        for (cipher.index = 0; cipher.index < source.length; cipher.index += 2) {
            nextState = (state + 85) % 128;
            int inLo, inHi, outLo, outHi;
            inHi = source[cipher.index];
            // char is unsigned 16-bit, so splitting and recombining gives back the same int. For
            // example, 0x00012345 splits into 0x0001 and 0x2345, and (1 << 16) + 0x2345 is
            // 0x00012345 again.
            buffer[0] = (char) (inHi >> 16);
            buffer[1] = (char) (inHi);
            inLo = source[cipher.index + 1];
            buffer[2] = (char) (inLo >> 16);
            buffer[3] = (char) (inLo);


            cipher.left = (buffer[0] << 16) + (buffer[1]);
            cipher.right = (buffer[2] << 16) + (buffer[3]);

            final int[] sessionKey = (key);
            // The same key array is passed to prepareKey before the rounds of every block and
            // again after the output is formed.
            BlockCipherState.prepareKey(sessionKey);

            // Sixteen Feistel rounds. Each round XORs round key i into left, XORs
            // roundFunction(left) into right, then swaps the halves.
            for (int i1 = 0; i1 < 16; ++i1) {
                cipher.left ^= sessionKey[i1];
                nextState = (state + 69) % 128;
                cipher.right ^= BlockCipherState.roundFunction(cipher.left);

                int t = cipher.left;
                cipher.left = cipher.right;
                cipher.right = t;
            }

            // Undoes the final swap, then XORs key words 16 and 17 into right and left. This is
            // why the key needs at least 18 entries.
            int t = cipher.left;
            cipher.left = cipher.right;
            cipher.right = t;


            cipher.right ^= sessionKey[16];
            cipher.left = (cipher.left ^ (sessionKey[17]));


            outHi = cipher.left;
            // The unsigned shift splits each output half into its high and low 16 bits.
            buffer[0] = (char) (outHi >>> 16);
            buffer[1] = (char) (outHi);
            outLo = cipher.right;
            buffer[2] = (char) (outLo >>> 16);
            buffer[3] = (char) (outLo);
            BlockCipherState.prepareKey(sessionKey);

            // The block at index i writes chars 2i through 2i+3.
            out[cipher.index * 2] = buffer[0];
            out[cipher.index * 2 + 1] = buffer[1];
            out[cipher.index * 2 + 2] = buffer[2];
            out[cipher.index * 2 + 3] = buffer[3];
            state = (nextState + 71) % 128;
        }

        // Keeps only the first length chars, starting at 0. Length must not exceed out.length.
        result[0] = new String(out, destPos, length);
    }
}
