package app.mobility

/**
 * The kind of vehicles a station holds; UNKNOWN stands for a station type the API does not name.
 */
enum class StationType {
    CAR, MOTORCYCLE, BICYCLE, TALNOTOR, UNKNOWN
}
