/*
 * Returns four car onboarding pages, read from onboarding_asty_id3_ image keys and onboarding_id3_
 * text keys, wrapped in a success result for OnboardingSource callers.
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
 * Holds the context used to resolve every string id. No other field exists.
 */
class Id3OnboardingPages(private val context: Context) : OnboardingSource {

    /**
     * The request is not consulted, so every call yields the same four pages for a given
     * configuration.
     */
    override fun loadSteps(
        requestParams: OnboardingRequest
    ): Result2<OnboardingFailure, List<OnboardingPage>> {
        // Image URLs are read through context.resources.getString and text through
        // context.getString, and both look up the same Resources. Only the fourth page sets
        // isLastPage. The skip and auto-advance flags keep OnboardingPage's defaults.
        return success(
            listOf(
                OnboardingPage(
                    context.resources.getString(AppStrings.onboarding_asty_id3_image_url_one),
                    context.getString(AppStrings.onboarding_id3_title_1),
                    context.getString(AppStrings.onboarding_id3_text_1),
                    VehicleType.CAR,
                ),
                OnboardingPage(
                    context.resources.getString(AppStrings.onboarding_asty_id3_image_url_two),
                    context.getString(AppStrings.onboarding_id3_title_2),
                    context.getString(AppStrings.onboarding_id3_text_2),
                    VehicleType.CAR,
                ),
                OnboardingPage(
                    context.resources.getString(AppStrings.onboarding_asty_id3_image_url_three),
                    context.getString(AppStrings.onboarding_id3_title_3),
                    context.getString(AppStrings.onboarding_id3_text_3),
                    VehicleType.CAR,
                ),
                OnboardingPage(
                    context.resources.getString(AppStrings.onboarding_asty_id3_image_url_four),
                    context.getString(AppStrings.onboarding_id3_title_4),
                    context.getString(AppStrings.onboarding_id3_text_4),
                    VehicleType.CAR,
                    isLastPage = true,
                ),
            )
        )
    }
}
