/*
 * Enumerates three confirmation types; declaration order fixes each constant's ordinal value.
 */
package com.welnolin.idcheckio.sdk.bean

enum class ConfirmationType {
    NONE,
    CROPPED_PICTURE,
    DATA_OR_PICTURE
}
