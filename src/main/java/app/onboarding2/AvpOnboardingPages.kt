/*
 * Supplies a fixed four-page onboarding sequence read from string resources, with each page tagged
 * VehicleType.CAR. Through the OnboardingSource contract, a caller passes a request to loadSteps
 * and gets the pages back wrapped in a success result. No failure branch exists and no state
 * carries over between calls, so each call rebuilds the list from the context's current resources.
 */
package app.onboarding2

import android.content.Context
import app.mobility.VehicleType
import app.onboarding.model.OnboardingFailure
import app.onboarding.model.OnboardingPage
import app.onboarding.model.OnboardingRequest
import app.onboarding.R.string as AppStrings
import result.Result2
import result.success

/**
 * Holds the Context only to resolve string ids. The class has no other field, so one call never
 * depends on an earlier one.
 */
class AvpOnboardingPages(
    private val context: Context
) : OnboardingSource {

    /**
     * requestParams is never read, so every request yields the same four pages. The only outcome
     * other than success is an exception from getString when a string id is absent.
     */
    override fun loadSteps(
        requestParams: OnboardingRequest
    ): Result2<OnboardingFailure, List<OnboardingPage>> {
        // Every page here sets skipEnabled = false and autoAdvance = false. A page added to this
        // list needs both flags written out too, or it takes OnboardingPage's defaults for them.
        // The fourth page alone carries isLastPage.
        return success(
            listOf(
                OnboardingPage(
                    context.getString(AppStrings.onboarding_avp_image_url_1),
                    context.getString(AppStrings.onboarding_avp_title_1),
                    context.getString(AppStrings.onboarding_avp_description_1),
                    VehicleType.CAR,
                    skipEnabled = false,
                    autoAdvance = false,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_avp_image_url_2),
                    context.getString(AppStrings.onboarding_avp_title_2),
                    context.getString(AppStrings.onboarding_avp_description_2),
                    VehicleType.CAR,
                    skipEnabled = false,
                    autoAdvance = false,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_avp_image_url_3),
                    context.getString(AppStrings.onboarding_avp_title_3),
                    context.getString(AppStrings.onboarding_avp_description_3),
                    VehicleType.CAR,
                    skipEnabled = false,
                    autoAdvance = false,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_avp_image_url_4),
                    context.getString(AppStrings.onboarding_avp_title_4),
                    context.getString(AppStrings.onboarding_avp_description_4),
                    VehicleType.CAR,
                    isLastPage = true,
                    skipEnabled = false,
                    autoAdvance = false,
                ),
            )
        )
    }
}
