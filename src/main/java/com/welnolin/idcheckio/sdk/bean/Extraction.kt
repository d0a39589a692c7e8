package com.welnolin.idcheckio.sdk.bean

import java.io.Serializable

/**
 * Data that need to be extracted during capture
 */
data class Extraction(val codeline: DataRequirement, val face: FaceDetection) : Serializable
