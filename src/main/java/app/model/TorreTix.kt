/*
 * Holds inspection timings together with the minimum and maximum photo counts.
 */
package app.model

data class TorreTix(
    val types: List<InspectionTiming>,
    val minimumPhotos: Int,
    val maximumPhotos: Int
)
