package com.welnolin.idcheckio.sdk.interfaces.result

import java.io.Serializable

/**
 * Status of image quality
 **/
enum class ImageQualityStatus : Serializable {
    /**
     * Image has enough quality (no warnings)
     **/
    STATUS_OK,

    /**
     * Image quality has issue
     **/
    QUALITY_ISSUE,

    /**
     * Image Quality is not optimal: a part of document is missing
     **/
    TRUNCATED_DOCUMENT
}
