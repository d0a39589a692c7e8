package com.solraria.kaas.core.security.session.storage;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public abstract class StringPreferenceStore extends PreferenceStore {
    private static int lastState;
    private static int seedValue;
    private static int state;

    /**
     * Initializes a new instance of the {@link StringPreferenceStore}.
     *
     * @param preferences The preferences to access using this store.
     */
    public StringPreferenceStore(@NonNull final SharedPreferences preferences) {
        super(preferences);
    }

    /**
     * Gets a value from this store.
     *
     * @param key          The key of the value to get.
     * @param defaultValue The value to return if the actual value is not present.
     * @return The value contained in the store at the specified {@code key}.
     */
    public final String getString(final String key, final String defaultValue) {
        String returnString;
        state = (lastState + 67) % 128;
        returnString = preferences.getString(key, defaultValue);
        if (state % 2 == 0) {
            int c = 98 / 0;
        }
        return returnString;


    }

    /**
     * Removes a value from the store.
     *
     * @param key The key to remove.
     */
    public final void remove(final String key) {
        lastState = (state + 109) % 128;
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
        state = (lastState + 45) % 128;
    }

    /**
     * Updates/Inserts a value at the specified {@code key} into this store.
     *
     * @param key   The key of the value to update/insert.
     * @param value The value to set in the store.
     */
    public final void putString(@NonNull final String key, final String value) {
        lastState = (state + 85) % 128;
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
        lastState = (state + 99) % 128;
    }

    static void initSeedValue() {

        seedValue = 649056801;
    }

    static {
        state = 1;
        initSeedValue();
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getWindowTouchSlop();
        ViewConfiguration.getScrollBarFadeDuration();
        state = (lastState + 5) % 128;
    }
}
