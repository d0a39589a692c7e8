/*
 * Two ways a selection is made: by map marker or by QR code.
 */
package seat.code.galnotec.storage.model

enum class BeldeLinSelectionTypesStorage {
    MAP_MARKER,
    QR_CODE
}
