/*
 * Builds the four bus onboarding pages from string resources and returns them as a success result
 * through the OnboardingSource contract. Each page takes its image, title and text from keys with
 * the same number, and each is tagged VehicleType.CAR.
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
 * The context is the only state. loadSteps reads from it afresh on each call, so the result
 * follows the context's current locale and configuration.
 */
class BusOnboardingPages(private val context: Context) : OnboardingSource {

    /**
     * requestParams is ignored, so the output never varies with the request. The skip and
     * auto-advance flags are left unset and take OnboardingPage's defaults, unlike the AVP pages,
     * which set both to false.
     */
    override fun loadSteps(
        requestParams: OnboardingRequest
    ): Result2<OnboardingFailure, List<OnboardingPage>> {
        // Pages appear in list order, and the last of the four carries isLastPage. getString
        // throws Resources.NotFoundException for an absent id instead of producing a failure
        // result.
        return success(
            listOf(
                OnboardingPage(
                    context.getString(AppStrings.onboarding_asty_bus_image_url_one),
                    context.getString(AppStrings.onboarding_bus_title_1),
                    context.getString(AppStrings.onboarding_bus_text_1),
                    VehicleType.CAR,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_asty_bus_image_url_two),
                    context.getString(AppStrings.onboarding_bus_title_2),
                    context.getString(AppStrings.onboarding_bus_text_2),
                    VehicleType.CAR,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_asty_bus_image_url_three),
                    context.getString(AppStrings.onboarding_bus_title_3),
                    context.getString(AppStrings.onboarding_bus_text_3),
                    VehicleType.CAR,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_asty_bus_image_url_four),
                    context.getString(AppStrings.onboarding_bus_title_4),
                    context.getString(AppStrings.onboarding_bus_text_4),
                    VehicleType.CAR,
                    isLastPage = true,
                ),
            )
        )
    }
}
