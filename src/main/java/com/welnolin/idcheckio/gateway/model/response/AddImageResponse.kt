/*
 * Describes an added image: nullable parts, statuses and security check error numbers need
 * explicit values; docExpired defaults to false, side and quality statuses to OK.
 */
package com.welnolin.idcheckio.gateway.model.response

data class AddImageResponse(val imageParts: List<ImagePart>?,
                            val videoScanStatus: VideoScanStatus?,
                            val livenessReadiness: LivenessReadiness?,
                            val emrtdStatus: EmrtdStatus?,
                            val docExpired: Boolean = false,
                            val securityCheckErrors: List<Int>?,
                            val sideStatus: SideStatus = SideStatus.OK,
    val qualityStatus: QualityStatus = QualityStatus.OK)
