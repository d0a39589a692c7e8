/*
 * Holds a locale, defaulting to the device default, and has no behavior.
 */
package app.format

import java.util.Locale

class LocaleConfig(
    private val locale: Locale = Locale.getDefault()
) {
    companion object
}
