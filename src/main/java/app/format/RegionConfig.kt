/*
 * Holds a locale and a private region list containing only "GB".
 */
package app.format

import java.util.Locale

class RegionConfig(
    private val locale: Locale = Locale.getDefault()
) {
    companion object {
        private val REGIONS = listOf("GB")
    }
}
