/*
 * Defines the JSON keys shared by OnlineContext.createFrom and the toJson extension, which builds
 * the JSON text by string concatenation rather than a JSON library.
 */
@file:JvmName("OnlineContextKt")

package com.welnolin.idcheckio.sdk.bean

import com.welnolin.idcheckio.sdk.utils.extension.writeStringWithQuotesOrNull

internal const val FOLDER_UID = "folderUid"
internal const val TASK_UID = "taskUid"
internal const val DOCUMENT_UID = "documentUid"
internal const val REFERENCE_DOC_UID = "referenceDocUid"
internal const val REFERENCE_TASK_UID = "referenceTaskUid"
internal const val LIVENESS_STATUS = "livenessStatus"

/**
 * Each value goes through writeStringWithQuotesOrNull, and livenessStatus is written as its enum
 * name, the form createFrom passes back to valueOf.
 */
internal fun OnlineContext.toJson() =
        "{\"$FOLDER_UID\":" + folderUid.writeStringWithQuotesOrNull() +
        ",\"$TASK_UID\":" + taskUid.writeStringWithQuotesOrNull() +
        ",\"$DOCUMENT_UID\":" + documentUid.writeStringWithQuotesOrNull() +
        ",\"$REFERENCE_DOC_UID\":" + referenceDocUid.writeStringWithQuotesOrNull() +
        ",\"$REFERENCE_TASK_UID\":" + referenceTaskUid.writeStringWithQuotesOrNull() +
        ",\"$LIVENESS_STATUS\":" + livenessStatus?.name.writeStringWithQuotesOrNull() +
        "}"
