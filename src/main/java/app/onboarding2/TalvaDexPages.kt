/*
 * Supplies a three-page trip recorder onboarding sequence, each page tagged VehicleType.BICYCLE,
 * as a success result through the OnboardingSource contract. It has one page fewer than the
 * four-page sources in this package. It reads every image URL and text from string resources on
 * each call.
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
 * The context is the only stored state, and it is used just to resolve string ids.
 */
class TalvaDexPages(private val context: Context) : OnboardingSource {

    /**
     * requestParams is never read, so every call returns the same three pages. The skip and
     * auto-advance flags stay at OnboardingPage's defaults, and a missing string id throws an
     * exception rather than producing a failure result.
     */
    override fun loadSteps(
        requestParams: OnboardingRequest
    ): Result2<OnboardingFailure, List<OnboardingPage>> {
        // The third page uses the screen_final strings and sets isLastPage, so a new page belongs
        // before it. Images use onboarding_trip_recorder_ keys while texts use
        // trip_recorder_onboarding_ keys.
        return success(
            listOf(
                OnboardingPage(
                    context.getString(AppStrings.onboarding_trip_recorder_bicycle_image_url_one),
                    context.getString(AppStrings.trip_recorder_onboarding_screen_one_title),
                    context.getString(AppStrings.trip_recorder_onboarding_screen_one_subtitle),
                    VehicleType.BICYCLE,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_trip_recorder_bicycle_image_url_two),
                    context.getString(AppStrings.trip_recorder_onboarding_screen_two_title),
                    context.getString(AppStrings.trip_recorder_onboarding_screen_two_subtitle),
                    VehicleType.BICYCLE,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_trip_recorder_bicycle_image_url_three),
                    context.getString(AppStrings.trip_recorder_onboarding_screen_final_title),
                    context.getString(AppStrings.trip_recorder_onboarding_screen_final_subtitle),
                    VehicleType.BICYCLE,
                    isLastPage = true,
                ),
            )
        )
    }
}
