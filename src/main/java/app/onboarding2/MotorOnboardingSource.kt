/*
 * Supplies motorcycle onboarding pages chosen by the request's step code: loadSteps upper-cases
 * the code and maps it to one of two fixed page lists, or to OnboardingFailure.NotFound. Each list
 * is built fresh from string resources through the held Context, every page is tagged
 * VehicleType.MOTORCYCLE, and only the final page of each list carries isLastPage. The two lists
 * use the same first-argument resources for their driving-mode and parking-area pages but have
 * their own titles and subtitles.
 */
package app.onboarding2

import android.content.Context
import app.mobility.VehicleType
import app.onboarding.R
import app.onboarding.model.OnboardingFailure
import app.onboarding.model.OnboardingPage
import app.onboarding.model.OnboardingRequest
import result.Result2
import result.failure
import result.success

/**
 * Holds only the Context, so repeated calls with the same step build new lists from the same
 * resources.
 */
class MotorOnboardingSource(private val context: Context) :
    OnboardingSource {

    /**
     * Matching ignores case because of uppercase(): "s02" becomes "S02" and gets the four S02
     * pages, while "S03" or an empty string falls through to NotFound.
     */
    override fun loadSteps(requestParams: OnboardingRequest): Result2<OnboardingFailure, List<OnboardingPage>> {
        // the "125" model uses the same steps as S01
        return when (requestParams.step.uppercase()) {
            "S01", "125" -> success(buildS01Steps())
            "S02" -> success(buildS02Steps())
            else -> failure(OnboardingFailure.NotFound)
        }
    }

    /**
     * Five pages in order, begin journey, turn on, driving mode, reverse gear and parking area,
     * with only the parking-area page ending the flow.
     */
    private fun buildS01Steps() = listOf(
        OnboardingPage(
            context.resources.getString(R.string.onboarding_s01_step_0),
            context.getString(R.string.motor_s01_begin_your_journey_title),
            context.getString(R.string.motor_s01_begin_your_journey_subtitle),
            VehicleType.MOTORCYCLE
        ),
        OnboardingPage(
            context.resources.getString(R.string.onboarding_s01_step_1),
            context.getString(R.string.motor_s01_turn_on_scooter_title),
            context.getString(R.string.motor_s01_turn_on_scooter_subtitle),
            VehicleType.MOTORCYCLE
        ),
        OnboardingPage(
            context.resources.getString(R.string.onboarding_moto_driving_mode),
            context.getString(R.string.motor_s01_driving_mode_title),
            context.getString(R.string.motor_s01_driving_mode_subtitle),
            VehicleType.MOTORCYCLE
        ),
        OnboardingPage(
            context.resources.getString(R.string.onboarding_s01_step_3),
            context.getString(R.string.motor_s01_reverse_gear_title),
            context.getString(R.string.motor_s01_reverse_gear_subtitle),
            VehicleType.MOTORCYCLE
        ),
        OnboardingPage(
            context.resources.getString(R.string.onboarding_moto_parking_area),
            context.getString(R.string.motor_s01_parking_area_title),
            context.getString(R.string.motor_s01_parking_area_subtitle),
            VehicleType.MOTORCYCLE,
            isLastPage = true
        )
    )

    /**
     * Four pages, the S01 order without the reverse-gear page; the last page here also carries
     * isLastPage.
     */
    private fun buildS02Steps() = listOf(
        OnboardingPage(
            context.resources.getString(R.string.onboarding_s02_step_0),
            context.getString(R.string.motor_s02_begin_your_journey_title),
            context.getString(R.string.motor_s02_begin_your_journey_subtitle),
            VehicleType.MOTORCYCLE
        ),
        OnboardingPage(
            context.resources.getString(R.string.onboarding_s02_step_1),
            context.getString(R.string.motor_s02_turn_on_scooter_title),
            context.getString(R.string.motor_s02_turn_on_scooter_subtitle),
            VehicleType.MOTORCYCLE
        ),
        OnboardingPage(
            context.resources.getString(R.string.onboarding_moto_driving_mode),
            context.getString(R.string.motor_s02_driving_mode_title),
            context.getString(R.string.motor_s02_driving_mode_subtitle),
            VehicleType.MOTORCYCLE
        ),
        OnboardingPage(
            context.resources.getString(R.string.onboarding_moto_parking_area),
            context.getString(R.string.motor_s02_parking_area_title),
            context.getString(R.string.motor_s02_parking_area_subtitle),
            VehicleType.MOTORCYCLE,
            isLastPage = true
        )
    )

    companion object
}
