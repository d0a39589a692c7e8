/*
 * Pairs a list of types with minimum and maximum photo counts, implementing java.io.Serializable.
 */
package seat.code.galnotec.storage.model

import java.io.Serializable

data class TorreTixStorage(
    val types: List<TorreTixTypeStorage>,
    val minimumPhotos: Int,
    val maximumPhotos: Int
) : Serializable
