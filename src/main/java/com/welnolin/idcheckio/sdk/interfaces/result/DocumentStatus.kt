package com.welnolin.idcheckio.sdk.interfaces.result

/**
 * Status of all document check points
 **/
enum class DocumentStatus {
    /**
     * All used check points have no issue
     **/
    VALID,

    /**
     * One or more check point are not valid
     **/
    INVALID,

    /**
     * Status is unknown
     **/
    UNKNOWN;
}
