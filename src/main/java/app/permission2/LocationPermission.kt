/*
 * True only for the two location entries, fine and coarse; every other permission gives false.
 */
package app.permission2

internal fun AppPermission.isLocation() =
    this == AppPermission.LOCATION_FINE || this == AppPermission.LOCATION_COARSE
