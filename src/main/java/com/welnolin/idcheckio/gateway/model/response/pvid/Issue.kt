package com.welnolin.idcheckio.gateway.model.response.pvid

import com.google.gson.annotations.SerializedName as c_2

/**
 * enum of Issues
 */
enum class Issue(private val value: String) {
    @c_2("TRUNCATED_MRZ")
    TRUNCATED_MRZ("TRUNCATED_MRZ"),

    @c_2("HETEROGENEOUS_MRZ")
    HETEROGENEOUS_MRZ("HETEROGENEOUS_MRZ"),

    @c_2("TRUNCATED_DOCUMENT")
    TRUNCATED_DOCUMENT("TRUNCATED_DOCUMENT"),

    @c_2("PICTURE_RESOLUTION_INSUFFISCIENT_OCR")
    PICTURE_RESOLUTION_INSUFFISCIENT_OCR("PICTURE_RESOLUTION_INSUFFISCIENT_OCR"),

    /**
     * Blur has separate WARN and ERROR constants, so callers can tell the two severities apart.
     */
    @c_2("PICTURE_BLURRED_WARN")
    PICTURE_BLURRED_WARN("PICTURE_BLURRED_WARN"),

    @c_2("PICTURE_BLURRED_ERROR")
    PICTURE_BLURRED_ERROR("PICTURE_BLURRED_ERROR"),

    @c_2("PICTURE_COLOR_GREY_OR_BW")
    PICTURE_COLOR_GREY_OR_BW("PICTURE_COLOR_GREY_OR_BW");
    /**
     * Returns the stored string, equal to the constant name; keep the name, value and annotation
     * text matching.
     */
    override fun toString(): String {
        return value
    }
}
