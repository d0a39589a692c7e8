package com.welnolin.idcheckio.sdk.interfaces

/**
 * IdcheckioErrorCause represents all possible high-level causes of errors encountered in the idcheckio SDK.
 */
enum class IdcheckioErrorCause {
    /**
     * Parameter, workflow or configuration error that could be fixed by the developer
     */
    CUSTOMER_ERROR,
    /**
     * Connectivity problem preventing the use of a mandatory web service
     */
    NETWORK_ERROR,
    /**
     * Actions linked to the user usage (cancel, timeout)
     */
    USER_ERROR,
    /**
     * Unexpected error linked to some sdk's internal processing
     */
    INTERNAL_ERROR,
    /**
     * Internal hardware, software or network information.
     * It could be check by the device.
     */
    DEVICE_ERROR,
    /**
     * Errors linked to identity document preprocessing
     */
    DOCUMENT_ERROR,
}
