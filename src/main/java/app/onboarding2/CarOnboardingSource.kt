/*
 * Supplies the fixed car onboarding sequence: loadSteps ignores the request and builds four pages
 * from string resources, all tagged VehicleType.CAR, with only the fourth marked as the last page.
 * It always returns success, so callers never get an OnboardingFailure from this source.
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

/**
 * Keeps no state besides the Context; strings are resolved again on each loadSteps call, so they
 * follow the Context's current resources.
 */
class CarOnboardingSource(private val context: Context) :
    OnboardingSource {

    override fun loadSteps(requestParams: OnboardingRequest): Result2<OnboardingFailure, List<OnboardingPage>> {
        // List order is display order, and isLastPage on the fourth entry is the only end marker,
        // so a page added after it needs that flag moved.
        return success(
            listOf(
                OnboardingPage(
                    context.getString(R.string.onboarding_car_image_url_one),
                    context.getString(R.string.onboarding_title_1),
                    context.getString(R.string.onboarding_text_1),
                    VehicleType.CAR
                ),
                OnboardingPage(
                    context.getString(R.string.onboarding_car_image_url_two),
                    context.getString(R.string.onboarding_title_2),
                    context.getString(R.string.onboarding_text_2),
                    VehicleType.CAR
                ),
                OnboardingPage(
                    context.getString(R.string.onboarding_car_image_url_three),
                    context.getString(R.string.onboarding_title_3),
                    context.getString(R.string.onboarding_text_3),
                    VehicleType.CAR
                ),
                OnboardingPage(
                    context.getString(R.string.onboarding_car_image_url_four),
                    context.getString(R.string.onboarding_title_4),
                    context.getString(R.string.onboarding_text_4),
                    VehicleType.CAR,
                    isLastPage = true
                )
            )
        )
    }
}
