/*
 * Builds a four-page e-scooter onboarding sequence from string resources and returns it as a
 * success result through OnboardingSource. Every page is tagged VehicleType.MOTORCYCLE and leaves
 * the skip and auto-advance flags at OnboardingPage's defaults. The list is rebuilt on each call,
 * so its text follows the context's current configuration.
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
 * The context is the class's only state, and it serves solely for string lookup.
 */
class EscooterOnboardingPages(private val context: Context) : OnboardingSource {

    /**
     * requestParams is ignored, so no input changes the result. A failure is never returned: an
     * absent string id makes getString throw Resources.NotFoundException, which propagates out of
     * this method instead of becoming an OnboardingFailure.
     */
    override fun loadSteps(
        requestParams: OnboardingRequest
    ): Result2<OnboardingFailure, List<OnboardingPage>> {
        // Display follows list order. Titles and texts use onboarding_escooters_ keys while images
        // use onboarding_asty_escooter_ keys, so renaming one set leaves the other untouched. Only
        // the last page sets isLastPage.
        return success(
            listOf(
                OnboardingPage(
                    context.getString(AppStrings.onboarding_asty_escooter_image_url_one),
                    context.getString(AppStrings.onboarding_escooters_title_1),
                    context.getString(AppStrings.onboarding_escooters_text_1),
                    VehicleType.MOTORCYCLE,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_asty_escooter_image_url_two),
                    context.getString(AppStrings.onboarding_escooters_title_2),
                    context.getString(AppStrings.onboarding_escooters_text_2),
                    VehicleType.MOTORCYCLE,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_asty_escooter_image_url_three),
                    context.getString(AppStrings.onboarding_escooters_title_3),
                    context.getString(AppStrings.onboarding_escooters_text_3),
                    VehicleType.MOTORCYCLE,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_asty_escooter_image_url_four),
                    context.getString(AppStrings.onboarding_escooters_title_4),
                    context.getString(AppStrings.onboarding_escooters_text_4),
                    VehicleType.MOTORCYCLE,
                    isLastPage = true,
                ),
            )
        )
    }
}
