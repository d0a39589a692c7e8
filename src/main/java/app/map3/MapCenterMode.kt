/*
 * Lists the three map centering states: following the user, not following the user, or disabled.
 */
package app.map3

enum class MapCenterMode {
    CENTERING_ON_USER,
    NOT_CENTERING,
    DISABLED
}
