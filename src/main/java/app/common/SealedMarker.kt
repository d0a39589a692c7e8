/*
 * Sealed hierarchy with one object subtype, so its only value is MarkerObject.
 */
package app.common

sealed class SealedMarker {
    object MarkerObject : SealedMarker()
}
