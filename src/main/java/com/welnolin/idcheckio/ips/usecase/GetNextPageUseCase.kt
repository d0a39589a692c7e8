/*
 * Chooses the screen that follows a given page from the IpsState settings, the documents to
 * capture and the camera permission. The checks run in order and the first match wins. From
 * SPLASH, PVID or ETSI onboarding goes to the PVID list, then a documents list is shown if it is
 * worth showing. From SPLASH or DOCUMENTS, consent follows if enabled. Any page except PERMISSION
 * goes to Permission while the camera is not granted. Otherwise the result is Capture.
 */
package com.welnolin.idcheckio.ips.usecase

import android.Manifest
import android.content.pm.PackageManager
import com.welnolin.idcheckio.ips.common.IpsState
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.OnboardingType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetNextPageUseCase @Inject constructor(
    private val ipsState: IpsState,
    private val packageManager: PackageManager,
    private val packageName: String
) {
    /**
     * Asks the package manager about the injected package name rather than checking a context.
     */
    private fun checkCameraPermission(): Boolean {
        val permission = Manifest.permission.CAMERA
        return packageManager.checkPermission(permission, packageName) ==
                PackageManager.PERMISSION_GRANTED
    }

    enum class PageList {
        SPLASH,
        DOCUMENTS,
        CONSENT,
        PERMISSION
    }

    sealed class Result {
        object DocumentsList : Result()
        object PVIDDocumentsList : Result()
        object Consent : Result()
        object Permission : Result()
        object Capture : Result()
    }

    /**
     * Example: with the list setting on and documents [ID with one subtype, SELFIE], one document
     * remains after SELFIE and LIVENESS are dropped and none has several subtypes, so the result
     * is false; with two ID subtypes it is true.
     */
    private fun shouldShowDocumentsList(): Boolean {
        val hasDocumentWithMultipleSubtypes =
            ipsState.documentsToCapture.any { it.idSubtypes.size > 1 }

        val documentToCaptureListNotContainingSecondaryDocumentsList =
            ipsState.documentsToCapture.filter { document ->
                document.documentType !in listOf(
                    DocumentType.SELFIE,
                    DocumentType.LIVENESS
                )
            }

        return if (!ipsState.ipsSettings.showDocumentsList ||
            (documentToCaptureListNotContainingSecondaryDocumentsList.size <= 1 && !hasDocumentWithMultipleSubtypes)
        ) {
            false
        } else {
            true
        }
    }

    operator fun invoke(currentPage: PageList): Result {
        val ipsSettings = ipsState.ipsSettings

        return when {
            currentPage == PageList.SPLASH &&
                    (ipsSettings.onboardingType in listOf(OnboardingType.PVID, OnboardingType.ETSI)) -> {
                Result.PVIDDocumentsList
            }
            currentPage == PageList.SPLASH &&
                    shouldShowDocumentsList() -> {
                Result.DocumentsList
            }
            currentPage in listOf(
                PageList.SPLASH,
                PageList.DOCUMENTS
            ) &&
                    ipsSettings.showConsent -> {
                Result.Consent
            }
            // Coming from PERMISSION, the result is Capture even if the camera is still not
            // granted.
            currentPage != PageList.PERMISSION &&
                    !checkCameraPermission() -> {
                Result.Permission
            }
            else -> {
                Result.Capture
            }
        }
    }
}
