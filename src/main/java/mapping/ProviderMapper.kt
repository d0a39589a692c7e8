/*
 * Maps a provider string to a MapProvider constant regardless of letter case, and falls back to
 * UNKNOWN.
 */
package mapping

import maps.provider.MapProvider

class ProviderMapper {

    companion object {
        fun parseProvider(provider: String): MapProvider {
            return try {
                // valueOf needs the exact constant name, so uppercasing lets "abc" and "Abc" both
                // match a constant named ABC.
                MapProvider.valueOf(provider.uppercase())
            } catch (exception: IllegalArgumentException) {
                MapProvider.UNKNOWN
            }
        }
    }
}
