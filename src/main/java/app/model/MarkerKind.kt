/*
 * Two marker kinds: a map marker or a QR code.
 */
package app.model

enum class MarkerKind {
    MAP_MARKER,
    QR_CODE
}
