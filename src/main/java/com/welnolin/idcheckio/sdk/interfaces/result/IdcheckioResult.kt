/*
 * Collects a session's outcome: images, the recognized document and server identifiers, plus
 * online context and image quality that only module code may set.
 */
package com.welnolin.idcheckio.sdk.interfaces.result

import com.welnolin.idcheckio.sdk.bean.OnlineContext
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import java.io.Serializable

/**
 * Result of SDK
 **/
data class IdcheckioResult(
    val images: MutableList<ImageResult> = mutableListOf(),
    var document: Document? = null,
    var folderUid: String? = null,
    var taskUid: String? = null,
    var documentUid: String? = null
) : Serializable {
    /**
     * Declared outside the constructor, so data-class equals, copy and toString ignore it.
     */
    var onlineContext: OnlineContext? = null
        internal set
    var cisImageQualityStatus: ImageQualityStatus? = null
        internal set

    /**
     * sessionInfos shares this list, so messages added here appear there in insertion order.
     */
    private val _sessionInfos: MutableList<ErrorMsg> = mutableListOf()
    internal fun addErrorMsgToSessionInfos(errorMsg: ErrorMsg) {
        _sessionInfos.add(errorMsg)
    }

    /**
     * Messages relative to the whole session.
     **/
    val sessionInfos: List<ErrorMsg> = _sessionInfos
}
