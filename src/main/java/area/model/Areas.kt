package area.model

/**
 * The parking areas of the selected service.
 */
data class Areas(
    val areas: List<Area>
)
