/*
 * Builds the capture step for the document at the current index in the shared IpsState, stamped
 * with the theme from SdkConfig and returned with the onboarding type and the latest online
 * context. GetNextDocumentUseCase advances that index.
 */
package com.welnolin.idcheckio.ips.usecase

import com.welnolin.idcheckio.ips.common.DocumentToCapture
import com.welnolin.idcheckio.ips.common.IpsState
import com.welnolin.idcheckio.ips.utils.SdkConfig
import com.welnolin.idcheckio.sdk.bean.OnboardingType
import com.welnolin.idcheckio.sdk.bean.OnlineContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetDocumentToCaptureUseCase @Inject constructor(
    private val ipsState: IpsState,
    private val sdkConfig: SdkConfig
) {

    sealed class Result {
        data class Step(
            val stepBuilder: DocumentToCapture,
            val onboardingType: OnboardingType,
            val onlineContext: OnlineContext?

        ) : Result()
    }

    operator fun invoke(): Result {
        // currentIndex must be inside documentsToCapture, or the list lookup throws
        // IndexOutOfBoundsException.
        val currentStep = ipsState.documentsToCapture[ipsState.currentIndex]
        // This changes the shared document object, so the theme also stays in IpsState.
        currentStep.dayNightTheme = sdkConfig.dayNightTheme
        val type = ipsState.ipsSettings.onboardingType
        return Result.Step(currentStep, type, ipsState.onlineContext)
    }
}
