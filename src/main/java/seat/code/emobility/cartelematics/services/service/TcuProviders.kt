/*
 * Maps a free-text TCU provider name onto MapProvider, giving UNKNOWN for any name with no
 * matching constant.
 */
package seat.code.emobility.cartelematics.services.service

import maps.provider.MapProvider

class TcuProviders {

    companion object {
        /**
         * Matches the provider name case-insensitively, falling back to [MapProvider.UNKNOWN].
         */
        fun parseTcuProvider(provider: String): MapProvider {
            return try {
                // Uppercasing lets a lower- or mixed-case name match its constant; an empty string
                // makes valueOf throw and so returns UNKNOWN.
                MapProvider.valueOf(provider.uppercase())
            } catch (e: IllegalArgumentException) {
                MapProvider.UNKNOWN
            }
        }
    }
}
