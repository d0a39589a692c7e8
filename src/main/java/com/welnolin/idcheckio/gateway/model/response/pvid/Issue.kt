/*
 * Maps image-quality issue strings to constants through Gson, and toString returns the same
 * string, so a value read from JSON prints unchanged.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

import com.google.gson.annotations.SerializedName

/**
 * enum of Issues
 */
enum class Issue(private val value: String) {
    @SerializedName("TRUNCATED_MRZ")
    TRUNCATED_MRZ("TRUNCATED_MRZ"),

    @SerializedName("HETEROGENEOUS_MRZ")
    HETEROGENEOUS_MRZ("HETEROGENEOUS_MRZ"),

    @SerializedName("TRUNCATED_DOCUMENT")
    TRUNCATED_DOCUMENT("TRUNCATED_DOCUMENT"),

    /**
     * Gson matches this serialized name character for character, spelling included, so changing it
     * breaks the mapping.
     */
    @SerializedName("PICTURE_RESOLUTION_INSUFFISCIENT_OCR")
    PICTURE_RESOLUTION_INSUFFISCIENT_OCR("PICTURE_RESOLUTION_INSUFFISCIENT_OCR"),

    /**
     * Blur comes in two constants, this WARN level and the ERROR level below.
     */
    @SerializedName("PICTURE_BLURRED_WARN")
    PICTURE_BLURRED_WARN("PICTURE_BLURRED_WARN"),

    @SerializedName("PICTURE_BLURRED_ERROR")
    PICTURE_BLURRED_ERROR("PICTURE_BLURRED_ERROR"),

    @SerializedName("PICTURE_COLOR_GREY_OR_BW")
    PICTURE_COLOR_GREY_OR_BW("PICTURE_COLOR_GREY_OR_BW");
    override fun toString(): String {
        return value
    }
}
