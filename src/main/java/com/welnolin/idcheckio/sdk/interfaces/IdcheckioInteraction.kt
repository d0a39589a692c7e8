/*
 * Lists three interaction kinds: camera list update, result and error.
 */
package com.welnolin.idcheckio.sdk.interfaces

enum class IdcheckioInteraction {
    UPDATE_CAMERA_LIST, RESULT, ERROR
}
