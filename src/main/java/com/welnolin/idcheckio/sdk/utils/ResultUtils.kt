package com.welnolin.idcheckio.sdk.utils

import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.result.IdcheckioResult

/**
 * Fuse two results into the first one.
 *
 * @return always null.
 */
internal fun fuse(first: IdcheckioResult, second: IdcheckioResult): ErrorMsg? {
    // The document is replaced only when second has one; images and session errors are appended to
    // first, never cleared.
    second.document?.let { first.document = second.document }
    first.images.addAll(second.images)
    for (error in second.sessionInfos) {
        first.addErrorMsgToSessionInfos(error)
    }

    return null
}
