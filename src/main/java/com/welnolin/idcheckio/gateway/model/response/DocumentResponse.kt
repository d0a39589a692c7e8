package com.welnolin.idcheckio.gateway.model.response

/**
 * Gateway Document response abstraction
 */
data class DocumentResponse(
    val folderUid: String?,
    val documentUid: String?,
    val emrtdStatus: EmrtdStatus?,
    val videoScanStatus: VideoScanStatus?,
    val imageParts: List<ImagePart>?,
    val livenessReadiness: LivenessReadiness?,
    val securityCheckErrors: List<Int>?,
    val ipsEligibility: Boolean?,
    val otherSideNeeded: Boolean = false,
    val customerConf: CustomerConfiguration? = null,
    val subType: String? = null,
    val docExpired: Boolean = false,
    val modelRejected: Boolean = false,
    val sideStatus: SideStatus = SideStatus.OK,
    val qualityStatus: QualityStatus = QualityStatus.OK
)
