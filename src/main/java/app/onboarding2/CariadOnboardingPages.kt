/*
 * Returns a fixed four-page onboarding flow for cars, read from onboarding_cariad_ string
 * resources and wrapped in a success result for the OnboardingSource caller.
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
 * Only the context is stored and there is no mutable state, so repeated calls to loadSteps give
 * the same outcome for a given configuration.
 */
class CariadOnboardingPages(private val context: Context) : OnboardingSource {

    /**
     * The request argument is not read, so every call gives the same pages.
     */
    override fun loadSteps(
        requestParams: OnboardingRequest
    ): Result2<OnboardingFailure, List<OnboardingPage>> {
        // Image URLs go through context.resources.getString, while titles and texts use
        // context.getString. Context.getString reads the same Resources, so both resolve the same
        // way. Only the fourth page sets isLastPage.
        return success(
            listOf(
                OnboardingPage(
                    context.resources.getString(AppStrings.onboarding_cariad_car_image_url_1),
                    context.getString(AppStrings.onboarding_cariad_title_1),
                    context.getString(AppStrings.onboarding_cariad_text_1),
                    VehicleType.CAR,
                ),
                OnboardingPage(
                    context.resources.getString(AppStrings.onboarding_cariad_car_image_url_2),
                    context.getString(AppStrings.onboarding_cariad_title_2),
                    context.getString(AppStrings.onboarding_cariad_text_2),
                    VehicleType.CAR,
                ),
                OnboardingPage(
                    context.resources.getString(AppStrings.onboarding_cariad_car_image_url_3),
                    context.getString(AppStrings.onboarding_cariad_title_3),
                    context.getString(AppStrings.onboarding_cariad_text_3),
                    VehicleType.CAR,
                ),
                OnboardingPage(
                    context.resources.getString(AppStrings.onboarding_cariad_car_image_url_4),
                    context.getString(AppStrings.onboarding_cariad_title_4),
                    context.getString(AppStrings.onboarding_cariad_text_4),
                    VehicleType.CAR,
                    isLastPage = true,
                ),
            )
        )
    }
}
