package app.map3

internal enum class MapCenterMode {
    CENTERING_ON_USER,
    NOT_CENTERING,
    DISABLED
}
