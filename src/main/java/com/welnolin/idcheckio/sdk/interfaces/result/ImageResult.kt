package com.welnolin.idcheckio.sdk.interfaces.result

import com.welnolin.idcheckio.sdk.interfaces.ImageStatus
import java.io.Serializable

/**
 * Images returned by SDK.
 **/
class ImageResult : Serializable {
    /**
     * Full unmodified snapshot image
     **/
    var source: String = ""

    /**
     * Cropped identity document image
     **/
    var cropped: String = ""

    /**
     * Face picture of Liveness or identity document
     **/
    var face: String = ""

    /**
     * Status of the particular image
     **/
    var imageStatus: ImageStatus = ImageStatus.QUALITY_OK
}
