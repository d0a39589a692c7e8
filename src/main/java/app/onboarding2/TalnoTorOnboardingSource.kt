/*
 * Supplies a single-page onboarding for VehicleType.TALNOTOR, ignoring the request and always
 * succeeding.
 */
package app.onboarding2

import android.content.Context
import app.mobility.VehicleType
import app.onboarding.R
import app.onboarding.model.OnboardingFailure
import app.onboarding.model.OnboardingPage
import app.onboarding.model.OnboardingRequest
import result.Result2
import result.success

class TalnoTorOnboardingSource(private val context: Context) :
    OnboardingSource {

    override fun loadSteps(requestParams: OnboardingRequest): Result2<OnboardingFailure, List<OnboardingPage>> {
        // With one page, that page is both first and last, so isLastPage is set on it; without the
        // flag no page would be marked as the end.
        return success(
            listOf(
                OnboardingPage(
                    context.getString(R.string.onboarding_talnotor),
                    context.getString(R.string.onboarding_talnotor_title_1),
                    context.getString(R.string.onboarding_talnotor_text_1),
                    VehicleType.TALNOTOR,
                    isLastPage = true
                )
            )
        )
    }
}
