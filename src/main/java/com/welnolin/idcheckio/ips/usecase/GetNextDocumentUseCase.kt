/*
 * Records a finished capture: it saves the result's online context, advances currentIndex, and
 * then chooses whether an NFC error stops the flow, another document follows, or onboarding ends.
 */
package com.welnolin.idcheckio.ips.usecase

import com.welnolin.idcheckio.ips.common.IpsState
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.result.IdcheckioResult
import com.welnolin.idcheckio.sdk.interfaces.result.findNfcError
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetNextDocumentUseCase @Inject constructor(
    private val ipsState: IpsState
) {
    sealed class Result {
        object EndOnboarding : Result()
        data class Error(val errorMsg: ErrorMsg) : Result()
        object GoToNextStep : Result()
    }

    operator fun invoke(idcheckioResult: IdcheckioResult): Result {
        // The next GetDocumentToCaptureUseCase call passes this context on.
        ipsState.onlineContext = idcheckioResult.onlineContext
        // The index moves forward even when an error is returned.
        ipsState.currentIndex = ipsState.currentIndex + 1

        val error = idcheckioResult.findNfcError()
        return when {
            error != null -> Result.Error(error)
            // Example: with 3 documents, index 1 becomes 2 and 3 > 2 gives GoToNextStep; index 2
            // becomes 3 and 3 > 3 fails, giving EndOnboarding.
            ipsState.documentsToCapture.size > ipsState.currentIndex -> {
                Result.GoToNextStep
            }
            else -> Result.EndOnboarding
        }
    }
}
