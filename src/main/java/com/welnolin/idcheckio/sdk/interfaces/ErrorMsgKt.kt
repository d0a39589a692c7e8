/*
 * Converts an ErrorMsg into a NotifyIpsEndErrorMsg, optionally adding an abort reason.
 */
@file:JvmName("ErrorMsgKt")

package com.welnolin.idcheckio.sdk.interfaces

/**
 * A present subCause's name replaces details, so a MODEL_REJECTED subCause yields details
 * "MODEL_REJECTED".
 */
fun ErrorMsg.toNotifyIpsEndErrorMsg(abortReason: String? = null) =
        NotifyIpsEndErrorMsg(cause, subCause?.name ?: details, message, abortReason)
