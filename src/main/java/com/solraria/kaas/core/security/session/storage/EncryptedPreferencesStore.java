/*
 * Builds the encrypted SharedPreferences behind this StringPreferenceStore. createPreferences
 * derives a key alias and a preferences file name with decode, creates an AES256_GCM master key
 * under that alias, and opens EncryptedSharedPreferences with AES256_SIV key encryption and
 * AES256_GCM value encryption. The static counters change as side effects of these calls.
 */
package com.solraria.kaas.core.security.session.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.codec.strings.CharDecoder;

import java.security.KeyStoreException;

import javax.inject.Singleton;

@Singleton
@RequiresApi
public final class EncryptedPreferencesStore extends StringPreferenceStore {

    private static long seed = -7606189062453219935L;
    private static int prefsState;
    private static int prefsStep = 1;
    private static int decodeState;
    private static int decodeStep = 1;

    public EncryptedPreferencesStore(@NonNull Context context) throws KeyStoreException {
        super(createPreferences(context));
    }

    private static SharedPreferences createPreferences(
            @NonNull Context execContext) throws KeyStoreException {
        int value = (ViewConfiguration.getTapTimeout() >> 16);
        Object[] createKey = new Object[1];
                decode("", value, createKey);
        // decode writes its result into createKey[0], and the same array is reused for the
        // preferences name, so the alias must be read out before the second call.
        final String keyAlias =
                ((String) createKey[0]).intern();

        final MasterKey masterKey = new MasterKey.Builder(execContext, keyAlias)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build();

        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        String preferenceName = "";
        decode(preferenceName, measuredWidth, createKey);

        final String preferencesPath =
                ((String) createKey[0]).intern();

        // Preference names use deterministic AES256_SIV so lookups by name still work, while
        // values use randomized AES256_GCM.
        final SharedPreferences sharedPreferences = EncryptedSharedPreferences.create(
                execContext,
                preferencesPath,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

        EncryptedPreferencesStore.prefsState = (prefsStep + 19) % 128;
        return sharedPreferences;
    }

    private static void decode(String text, int height, Object[] out) {
        int step = decodeStep + 29;
        decodeState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        char[] stringToPermute = text != null ? text.toCharArray() : null;
        CharDecoder charDecoder = new CharDecoder();
        // Characters come from CharDecoder under a key derived from seed; each character from
        // index 4 on is then XORed with one of the first four and with its offset times that key,
        // and the first four are dropped from the result.
        char[] permuted = CharDecoder.decode(seed ^ 0x334212224af67103L, stringToPermute, height);
        for (charDecoder.index = 4; charDecoder.index < permuted.length; charDecoder.index++) {
            decodeStep = (decodeState + 123) % 128;
            charDecoder.offset = charDecoder.index - 4;
            permuted[charDecoder.index] = (char) (permuted[charDecoder.index] ^ permuted[charDecoder.index % 4]
                    ^ charDecoder.offset * (seed ^ 0x334212224af67103L));
        }
        out[0] = new String(permuted, 4, permuted.length - 4);
    }
}
