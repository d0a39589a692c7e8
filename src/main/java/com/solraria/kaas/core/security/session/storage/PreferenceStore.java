package com.solraria.kaas.core.security.session.storage;

import android.content.SharedPreferences;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

/**
 * Base class of the stores that use preferences.
 */
public abstract class PreferenceStore {
    private static char[] keyChars;
    private static char marker;
    private static int encodedCommand;
    private static int savedCursor;

    /**
     * The internally stored preferences.
     */
    protected SharedPreferences preferences;

    /**
     * Initializes a new instance of the {@link PreferenceStore} class.
     *
     * @param preferences The set of local preferences to access.
     */
    public PreferenceStore(@NonNull final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Clears all the preferences.
     */
    public final void clear() {

        SharedPreferences.Editor editor;
        if ((savedCursor = (encodedCommand + 25) % 128) % 2 == 0) {
            editor = preferences.edit();
            editor.clear();
            editor.commit();
            throw null;
        } else {
            editor = preferences.edit();
            editor.clear();
            editor.commit();
            savedCursor = (encodedCommand + 95) % 128;
        }
    }

    static void initState() {

        keyChars = new char[]{};
        marker = '\u028b';
    }

    static {
        savedCursor = 1;
        initState();
        ViewConfiguration.getScrollDefaultDelay();
        ExpandableListView.getPackedPositionForChild(0, 0);
        savedCursor = (encodedCommand + 47) % 128;
        if (savedCursor % 2 == 0) {
            throw null;
        }
    }
}
