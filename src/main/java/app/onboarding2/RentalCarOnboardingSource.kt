/*
 * Supplies the rental-car onboarding sequence: three pages built from string resources, ignoring
 * the request, all tagged VehicleType.CAR with showArrow = false, and the third marked as the last
 * page. Every page uses the same title resource and differs only in its first argument and
 * description, and the result is always a success.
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
 * Keeps no state besides the Context; strings are resolved again on each call.
 */
class RentalCarOnboardingSource(private val context: Context) :
    OnboardingSource {

    override fun loadSteps(requestParams: OnboardingRequest): Result2<OnboardingFailure, List<OnboardingPage>> {
        // showArrow = false is set on every page, so a page added here needs it too in order to
        // match the others.
        return success(
            listOf(
                OnboardingPage(
                    context.getString(R.string.onboarding_rental_car_image_url_1),
                    context.getString(R.string.onboarding_rental_text_title),
                    context.getString(R.string.onboarding_rental_text_description),
                    VehicleType.CAR,
                    showArrow = false
                ),
                OnboardingPage(
                    context.getString(R.string.onboarding_rental_car_image_url_2),
                    context.getString(R.string.onboarding_rental_text_title),
                    context.getString(R.string.onboarding_rental_text_description_2),
                    VehicleType.CAR,
                    showArrow = false
                ),
                OnboardingPage(
                    context.getString(R.string.onboarding_rental_car_image_url_3),
                    context.getString(R.string.onboarding_rental_text_title),
                    context.getString(R.string.onboarding_rental_text_description_3),
                    VehicleType.CAR,
                    isLastPage = true,
                    showArrow = false
                )
            )
        )
    }
}
