package util;

import androidx.annotation.NonNull;

/**
 * Utilities to work with strings.
 */
public final class StringUtils2 {

    /**
     * Normalizes key provided for dimensions or data point values.
     *
     * @param key the key provided by the customer.
     * @return the normalized key.
     */
    @NonNull
    public static String normalizeKey(String key) {
        // A null key throws NullPointerException here.
        if (key.isEmpty()) {
            return "";
        }

        // Exactly one character is appended per input character, so indices into key and sb line
        // up for the final substring.
        StringBuilder sb = new StringBuilder(key.length());
        int firstAlphaIndex = -1;
        int lastAlphaIndex = -1;

        for (int i = 0; i < key.length(); ++i) {
            char c = key.charAt(i);
            if (Character.isWhitespace(c)) {
                sb.append('_');
                continue;
            }



             // Despite the names, both indices track non-whitespace characters, not only letters.
             if (firstAlphaIndex == -1) {
                 firstAlphaIndex = i;
             }

            // Allowed characters are lowercased; any other character becomes '_' but still counts
            // as content for the trimming.
            if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '/') {
                sb.append(Character.toLowerCase(c));
            } else {
                sb.append('_');
            }

             lastAlphaIndex = i;

        }



        // Key contains only whitespace
        if (firstAlphaIndex == -1) {
            return "";
        }

        // Only leading and trailing whitespace is cut. Example: "  Foo Bar! " builds
        // "__foo_bar__", with first index 2 and last 9, which gives "foo_bar_".
        return sb.substring(firstAlphaIndex, lastAlphaIndex + 1);
    }

    /**
     * Adds the "dd." prefix to a key.
     *
     * @param key the key to prefix.
     * @return the prefixed key.
     */
    @NonNull
    public static String withDdPrefix(String key) {
        // A null key gives "dd.null".
        return "dd." + key;
    }

    /**
     * Trims the string or returns empty if the string is null.
     *
     * @param str the string.
     * @return if the string is null, returns an empty string, otherwise it returns the string
     * with whitespace removed from each end.
     */
    @NonNull
    public static String trimOrEmpty(String str) {
        return str == null ? "" : str.trim();
    }

}
