package com.welnolin.idcheckio.sdk.bean

/**
 * Enum specifying if and how we should extract certain data
 */
enum class DataRequirement {
    /**
     * Do not extract data or image from zone
     */
    DISABLED,

    /**
     * Extract data from zone without checking for validity
     */
    ANY,

    /**
     * Extract data from zone without checking for validity, but return an error if unable to extract
     */
    DECODED,

    /**
     * Extract data only if they are considered valid
     */
    VALID,

    /**
     * Extract data only if they are considered valid, return an error otherwise
     */
    @Suppress("unused")
    REJECT
}
