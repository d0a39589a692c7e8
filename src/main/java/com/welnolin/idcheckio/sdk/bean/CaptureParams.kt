package com.welnolin.idcheckio.sdk.bean

import java.io.Serializable
import java.util.EnumMap

class CaptureParams : Serializable {
    /**
     * EnumMap iterates in enum declaration order, so toString lists parameters in that order. The
     * extra-parameter HashMap has no such ordering.
     */
    internal val parameters = EnumMap<EnumParameters, Any>(EnumParameters::class.java)

    private val extraParameters = HashMap<IEnumExtraParameters, Any>()

    var documentType = DocumentType.DISABLED
    internal var documentStepType: DocumentStepType? = null

    internal var idSubTypes: List<IDSubType> = listOf()

    internal var overrideWordings: Map<String, String>? = null

    override fun toString(): String {
        val paramsStr = StringBuilder()
        parameters.forEach { param -> paramsStr.append("[${param.key}=${param.value}] ") }

        val extraParamsStr = StringBuilder()
        extraParameters.forEach { param -> extraParamsStr.append("[${param.key}=${param.value}] ") }

        // dropLast(1) removes the trailing space. An empty map gives an empty string.
        return "CaptureParams(documentType=$documentType, parameters=${paramsStr.toString().dropLast(1)}, extraParameters=${extraParamsStr.toString().dropLast(1)})"
    }

    /**
     * Add parameter for later usage.
     * Parameter value type must be the one expected else exception is thrown.
     * @param value type of parameter must be the one expected
     * @throws IllegalArgumentException if the parameter value has an invalid type
     */
    fun addParameter(params: EnumParameters, value: Any) {
        // Exact class-name match, so a subclass instance of the expected type is rejected.
        require(value::class.qualifiedName == params.expectedClass.qualifiedName) {
            "Value \"$value\" has a wrong type for parameter $params." +
                    " Expecting type ${params.expectedClass.qualifiedName}."
        }

        parameters[params] = value
    }

    /**
     * Add extra-parameter for later usage.
     * Value type must be the one expected else exception is thrown.
     * @param value type of parameter must be the one expected
     * @throws IllegalArgumentException if the extra-parameter value has an invalid type
     */
    fun addExtraParameter(key: IEnumExtraParameters, value: Any) {
        require(value::class.qualifiedName == key.expectedClass.qualifiedName) {
            "Value \"$value\" has a wrong type for extra-parameter $key." +
                    " Expecting type ${key.expectedClass.qualifiedName}," +
                    " found ${value::class.qualifiedName}."
        }

        extraParameters[key] = value
    }

    /**
     * Stored values are shared with the copy, not duplicated. Each one passes the type check
     * again. idSubTypes and overrideWordings are not carried over and keep their initial values.
     */
    internal fun copy(): CaptureParams {
        return CaptureParams().apply {
            documentType = this@CaptureParams.documentType
            documentStepType = this@CaptureParams.documentStepType

            this@CaptureParams.parameters.forEach { addParameter(it.key, it.value) }
            this@CaptureParams.extraParameters.forEach { addExtraParameter(it.key, it.value) }
        }
    }

    internal fun doesParameterHasValue(parametersKey: EnumParameters, expectedValue: Any): Boolean {
        // Only an explicitly stored value counts, because defaults are not consulted here.
        return parameters[parametersKey] == expectedValue
    }

    /**
     * A set step type takes precedence over the document type.
     */
    internal fun getDocumentTypeOrDocumentStepType() = documentStepType ?: documentType

    internal fun getExtraParameterOrDefault(extraParameterKey: IEnumExtraParameters): Any? =
        extraParameters[extraParameterKey] ?: extraParameterKey.defaultValue

    /**
     * Lookup order is the stored value, then the document-type-specific default, then the general
     * default.
     */
    internal fun getParameterOrDefault(parameterKey: EnumParameters): Any? =
        parameters[parameterKey] ?: (parameterKey.getSpecialDefaultValue(documentType) ?: parameterKey.defaultValue)

    internal fun isExtraParameterPresent(extraParametersKey: IEnumExtraParameters) =
        extraParameters.containsKey(extraParametersKey)

    internal fun isParameterPresent(parametersKey: EnumParameters) = parameters.containsKey(parametersKey)

    internal fun removeParameter(key: EnumParameters) {
        parameters.remove(key)
    }
}
