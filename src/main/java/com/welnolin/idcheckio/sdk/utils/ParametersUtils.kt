/*
 * Validates a CaptureParams against the profile of its document type and against a few global
 * rules, and gathers every problem into one message instead of stopping at the first. Global rule
 * failures are appended straight to errorMsg. Parameter, mandatory and forbidden checks fill three
 * lists, and each non-empty list later becomes its own section, with sections joined by newlines.
 * With nothing found it returns null; otherwise it logs the full text at ERROR level and returns
 * an INCOMPATIBLE_PARAMETERS error carrying it.
 */
package com.welnolin.idcheckio.sdk.utils

import com.welnolin.idcheckio.sdk.bean.CaptureMode
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.DataRequirement
import com.welnolin.idcheckio.sdk.bean.EnumExtraParameters
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.EnumParameters
import com.welnolin.idcheckio.sdk.bean.Extraction
import com.welnolin.idcheckio.sdk.bean.IntegrityCheck
import com.welnolin.idcheckio.sdk.bean.OnlineConfig
import com.welnolin.idcheckio.sdk.bean.getCisTypeFrom
import com.welnolin.idcheckio.sdk.bean.getIntegrityCheck
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.cis.CISType
import com.welnolin.idcheckio.sdk.service.log.LoggingService

internal object ParametersUtils {
    /**
     * check if the parameters sent by user are compatible with the document type
     */
    fun checkParameters(captureParams: CaptureParams): ErrorMsg? {
        // Global rule messages are concatenated here with no separator between them; newlines are
        // only added later, in front of each list section.
        var errorMsg = ""
        val profile = captureParams.documentType.profile
        val incompatibleParameters: MutableList<Pair<String, String>> = ArrayList()
        val extraParamMandatory: MutableList<String> = ArrayList()
        val extraParamForbidden: MutableList<String> = ArrayList()

        //check fields
        if (!Idcheckio.isExtractDataNeeded &&
                ((captureParams.getParameterOrDefault(EnumParameters.SIDE_1_EXTRACTION) as Extraction).codeline
                        != DataRequirement.DISABLED || (captureParams.getParameterOrDefault(EnumParameters.SIDE_2_EXTRACTION)
                as Extraction).codeline != DataRequirement.DISABLED)) {
            // Raised when data extraction is off for the SDK but the codeline extraction of either
            // side, read with defaults applied, is anything other than DISABLED.
            errorMsg += "You must activate/preload the SDK with extractData flag set to true if you want to use local MRZ data extraction."
        }
        if (getCisTypeFrom(captureParams) == null) {
            errorMsg += "No cis type found in OnlineConfig."
        }
        // A capture mode other than CAMERA may only go with IntegrityCheck.none(); any other
        // integrity check is rejected.
        if (captureParams.getExtraParameterOrDefault(EnumExtraParameters.CAPTURE_MODE) != CaptureMode.CAMERA && captureParams.getIntegrityCheck() != IntegrityCheck.none()) {
            errorMsg += "Value of captureMode parameter is not compatible with the value of the parameter integrityCheck"
        }
        (captureParams.getParameterOrDefault(EnumParameters.ONLINE_CONFIG) as? OnlineConfig)?.let {
            // This check runs only when ONLINE_CONFIG holds an OnlineConfig; for any other value
            // the safe cast yields null and the block is skipped.
            if (it.isReferenceDocument && captureParams.documentType.cisType != CISType.ID) {
                errorMsg += "Only ID cards can be reference documents."
            }
        }
        //check parameters
        for ((key, value) in captureParams.parameters) {
            // A parameter is incompatible only if its value differs from the effective default
            // (the type-specific default when the key gives one, else the key's general default)
            // and the profile lacks the key. For example, a key missing from the profile but left
            // at its default passes, while any other value is reported as KEY(value).
            var defaultValue: Any? = key.getSpecialDefaultValue(captureParams.documentType)
            if (defaultValue == null) defaultValue = key.defaultValue
            if (defaultValue != value && !profile.isPresent(key)) incompatibleParameters.add(Pair(key.toString(), value.toString()))
        }

        //get all mandatory extra param that are absents
        for (mandatoryExtraParam in profile.extraParamsMandatory) {
            // Mandatory extra parameters that are absent are collected by name for the report.
            if (!captureParams.isExtraParameterPresent(mandatoryExtraParam)) {
                extraParamMandatory.add(mandatoryExtraParam.toString())
            }
        }
        //get all forbidden extra param that are present
        for (forbiddenExtraParams in profile.extraParamsForbidden) {
            // Forbidden extra parameters that are present are collected by name for the report.
            if (captureParams.isExtraParameterPresent(forbiddenExtraParams)) {
                extraParamForbidden.add(forbiddenExtraParams.toString())
            }
        }

        // A null result means the parameters are valid; the blank test covers the case where no
        // global rule fired.
        if (incompatibleParameters.isEmpty() && extraParamMandatory.isEmpty() && extraParamForbidden.isEmpty() && errorMsg.isBlank()) {
            return null
        }

        var errorMsgParameter: String? = null
        if (!incompatibleParameters.isEmpty()) {
            // Entries follow the header separated by spaces, so two bad parameters give
            // "...document type : A(x) B(y)".
            errorMsgParameter = "The following parameters are not compatible with this document type :"
            for ((first, second) in incompatibleParameters) {
                errorMsgParameter += " $first($second)"
            }
        }
        var errorMsgMandatory: String? = null
        if (!extraParamMandatory.isEmpty()) {
            errorMsgMandatory = "The following extra parameters are mandatory with this document type :"
            for (param in extraParamMandatory) {
                errorMsgMandatory += " $param"
            }
        }

        var errorMsgForbidden: String? = null
        if (!extraParamForbidden.isEmpty()) {
            errorMsgForbidden = "The following extra parameters are forbidden with this document type :"
            for (param in extraParamForbidden) {
                errorMsgForbidden += " $param"
            }
        }

        if (errorMsgParameter != null) {
            // A newline is added only when text already exists, so the first section never starts
            // on a blank line.
            if (!errorMsg.isBlank())
                errorMsg += "\n"
            errorMsg += errorMsgParameter
        }
        if (errorMsgMandatory != null) {
            if (!errorMsg.isBlank())
                errorMsg += "\n"
            errorMsg += errorMsgMandatory
        }
        if (errorMsgForbidden != null) {
            if (!errorMsg.isBlank())
                errorMsg += "\n"
            errorMsg += errorMsgForbidden
        }

        // The combined message is logged before it is returned as the error detail.
        LoggingService.writeLog(this::class.java.simpleName, "checkParameters : error occurred : $errorMsg", EnumLogLevel.ERROR)
        return IdcheckioError.INCOMPATIBLE_PARAMETERS.toErrorMsg(errorMsg)
    }
}
