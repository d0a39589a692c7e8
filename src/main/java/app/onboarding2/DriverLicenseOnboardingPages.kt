/*
 * Provides a single onboarding page, tagged VehicleType.MOTORCYCLE and marked as the driver
 * license step, and returns it as a success result for the OnboardingSource caller.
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
 * The context resolves the three string ids when loadSteps runs. Nothing else is held.
 */
class DriverLicenseOnboardingPages(private val context: Context) : OnboardingSource {

    /**
     * requestParams goes unused, so the list always holds exactly one page.
     */
    override fun loadSteps(
        requestParams: OnboardingRequest
    ): Result2<OnboardingFailure, List<OnboardingPage>> {
        // The one page sets isDriverLicenseStep and disables skipping. It does not set
        // isLastPage, so that flag keeps OnboardingPage's default.
        return success(
            listOf(
                OnboardingPage(
                    context.getString(AppStrings.onboarding_driver_license_image_url),
                    context.getString(AppStrings.onboarding_driver_license_text_title),
                    context.getString(AppStrings.onboarding_driver_license_text_description),
                    VehicleType.MOTORCYCLE,
                    isDriverLicenseStep = true,
                    skipEnabled = false,
                ),
            )
        )
    }
}
