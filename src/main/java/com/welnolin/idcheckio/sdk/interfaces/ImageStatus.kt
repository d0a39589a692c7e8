package com.welnolin.idcheckio.sdk.interfaces

import java.io.Serializable

/**
 * Serialized by constant name, so renaming a constant breaks stored values but reordering does
 * not. QUALITY_OK is the only status that marks an image as exploitable.
 */
enum class ImageStatus : Serializable {

    /**
     * The image is exploitable
     */
    QUALITY_OK,

    /**
     * The image has not been verified by the quality step
     */
    QUALITY_NOT_VERIFIED,

    /**
     * The image is blurred
     */
    QUALITY_ERROR_BLUR,

    /**
     * The image is overexposed
     */
    QUALITY_ERROR_GLARE,

    /**
     * NO_MRZ_FOUND error occurs when the MRZ is not recognized by the finding algorithm
     * On most documents, the MRZ is located on the document back side
     */
    NO_MRZ_FOUND,

    /**
     * INVALID_MRZ error occurs when the checking of the found MRZ failed
     */
    INVALID_MRZ,

    /**
     * an unexpected document type was supplied (A MRZ was found while doing a barcode analysis)
     */
    UNEXPECTED_DOCUMENT_TYPE;

}
