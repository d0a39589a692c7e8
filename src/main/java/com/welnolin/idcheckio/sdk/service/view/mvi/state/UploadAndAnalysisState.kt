package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.service.view.mvi.State

/**
 * State containing data for the UploadAndAnalysisView
 */
data class UploadAndAnalysisState(
    val showUploadAndAnalysisView: Boolean = false,
    val uploadAndAnalysisBody: Int? = null,
    val uploadAndAnalysisAnimation: Int = R.raw.idcheckio_sdk_lottie_animation_loading,
    val animationRepeatCount: Int = 0,
    val primaryColor: Int = 0xE75C33,
    val foregroundColor: Int = 0xFFFFFF,
    val titleColor: Int? = null,
    val textColor: Int? = null,
    val isCompleteMask: Boolean = false
) : State
