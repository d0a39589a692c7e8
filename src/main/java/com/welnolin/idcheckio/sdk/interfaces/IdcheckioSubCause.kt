package com.welnolin.idcheckio.sdk.interfaces

/**
 * IdcheckioSubCause represents all possible detailed causes of errors encountered in the idcheckio SDK.
 */
enum class IdcheckioSubCause {
    /**
     * You should request the permissions in your application.
     */
    MISSING_PERMISSIONS,

    /**
     * Procedure stopped by the user
     */
    CANCELLED_BY_USER,
    /**
     * Neural network rejection: face is not compliant with identity document's photo
     */
    MODEL_REJECTED,

    /**
     * User has selected the wrong document type for the analysis
     */
    ANALYSE_WRONG_TYPE,

    /**
     * Document used is expired
     */
    ANALYSIS_EXPIRED_DOC,

    /**
     * Document provided is not supported for PVID process
     */
    PVID_NOT_ELIGIBLE,

    /**
     *  Face unidentified on the identity document
     */
    UNIDENTIFIED,

    /**
     * Document is not usable for face recognition (document without photo).
     */
    DOC_NOT_USABLE_FACEREC,

    /**
     * Unsupported file extension.
     */
    UNSUPPORTED_FILE_EXTENSION
}
