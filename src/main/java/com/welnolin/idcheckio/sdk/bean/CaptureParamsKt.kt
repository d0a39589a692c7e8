/*
 * Derives per-step capture parameters from a base CaptureParams and reads or stores typed values
 * in it. The builders work on copy(), so the base is left unchanged, and the accessors cast
 * looked-up values, throwing on a wrong type.
 */
package com.welnolin.idcheckio.sdk.bean

import com.welnolin.idcheckio.sdk.bean.DocumentStepType.VIDEOIDSCAN
import com.welnolin.idcheckio.sdk.bean.EnumExtraParameters.OPTIMIZED_DOCUMENT_ORIENTATION
import com.welnolin.idcheckio.sdk.bean.EnumExtraParametersInternal.TOKEN
import com.welnolin.idcheckio.sdk.bean.EnumParameters.INTEGRITY_CHECK
import com.welnolin.idcheckio.sdk.bean.EnumParameters.ONLINE_CONFIG
import com.welnolin.idcheckio.sdk.bean.EnumParameters.SIDE_1_EXTRACTION
import com.welnolin.idcheckio.sdk.bean.EnumParameters.SIDE_2_EXTRACTION
import com.welnolin.idcheckio.sdk.interfaces.cis.CISType

internal fun buildSide1Params(baseParams: CaptureParams): CaptureParams {
    return baseParams.copy().apply {
        removeParameter(SIDE_2_EXTRACTION)
    }
}

internal fun buildSide2Params(baseParams: CaptureParams): CaptureParams {
    // The SIDE_2_EXTRACTION value, or its default, becomes the copy's SIDE_1_EXTRACTION, and the
    // cast throws if it is null or not an Extraction.
    val s1Extraction = baseParams.getParameterOrDefault(SIDE_2_EXTRACTION) as Extraction

    return baseParams.copy().apply {
        this.addParameter(SIDE_1_EXTRACTION, s1Extraction)
        removeParameter(SIDE_2_EXTRACTION)
    }
}

internal fun buildVideoScanParams(baseParams: CaptureParams): CaptureParams {
    return baseParams.copy().apply {
        documentStepType = VIDEOIDSCAN
        // This overwrites any OPTIMIZED_DOCUMENT_ORIENTATION value taken from the base.
        addExtraParameter(OPTIMIZED_DOCUMENT_ORIENTATION, true)
    }
}

/**
 * A CISType can be set in OnlineConfig.
 * Otherwise, get it from DocumentType.
 *
 * @return null if captureParams is null or no CISType can be found.
 */
internal fun getCisTypeFrom(captureParams: CaptureParams?): CISType? {
    // OnlineConfig's cisType wins, and documentType's cisType is used when the config is absent,
    // not an OnlineConfig, or has a null cisType.
    return (captureParams?.getParameterOrDefault(ONLINE_CONFIG) as? OnlineConfig)?.cisType
        ?: captureParams?.documentType?.cisType
}

internal fun CaptureParams.getFalconToken() = getExtraParameterOrDefault(TOKEN) as String?

internal fun CaptureParams.getIntegrityCheck() = getParameterOrDefault(INTEGRITY_CHECK) as IntegrityCheck

internal fun CaptureParams.getOnlineConfig(): OnlineConfig? {
    // Presence is checked first, so a default ONLINE_CONFIG value is never returned.
    return if (isParameterPresent(ONLINE_CONFIG)) {
        getParameterOrDefault(ONLINE_CONFIG) as OnlineConfig
    } else {
        null
    }
}

internal fun CaptureParams.getOrCreateOnlineConfig(): OnlineConfig {
    return if (!isParameterPresent(ONLINE_CONFIG)) {
        // A new config is stored, so later changes to it stay in these params.
        OnlineConfig().also { addParameter(ONLINE_CONFIG, it) }
    } else {
        getParameterOrDefault(ONLINE_CONFIG) as OnlineConfig
    }
}

internal fun isVideoScanUsed(captureParams: CaptureParams?): Boolean {
    val docLivenessEnabled = captureParams?.getParameterOrDefault(INTEGRITY_CHECK) as IntegrityCheck
    return docLivenessEnabled.docLiveness
}

internal fun CaptureParams.storeFalconToken(token: String?) {
    // A null token throws IllegalArgumentException before anything is stored.
    requireNotNull(token) {
        "The returned Falcon Token is null! Abnormal."
    }
    addExtraParameter(TOKEN, token)
}
