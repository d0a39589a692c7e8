package com.welnolin.idcheckio.sdk.bean

/**
 * Additional types of capture.
 */
enum class DocumentStepType: IDocumentType {
    /**
     * Video capture of an identity document
     */
    VIDEOIDSCAN
}
