/*
 * Produces four e-bike onboarding pages from string resources, each tagged VehicleType.BICYCLE,
 * and returns them as a success result. Images come from onboarding_asty_bicycle_ keys and titles
 * and texts from onboarding_ebikes_ keys. Both sets are numbered one to four in the same order, so
 * the nth image pairs with the nth title and text.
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
 * Only the context is stored, and it is used for string lookup inside loadSteps.
 */
class EbikesOnboardingPages(private val context: Context) : OnboardingSource {

    /**
     * requestParams is not read, so each call returns the same pages. The skip and auto-advance
     * flags keep OnboardingPage's defaults. A missing string id throws Resources.NotFoundException
     * instead of returning a failure.
     */
    override fun loadSteps(
        requestParams: OnboardingRequest
    ): Result2<OnboardingFailure, List<OnboardingPage>> {
        // List order is display order. Only the fourth page sets isLastPage, so a page appended
        // after it needs that flag moved to it. Strings resolve against the context's
        // configuration on each call.
        return success(
            listOf(
                OnboardingPage(
                    context.getString(AppStrings.onboarding_asty_bicycle_image_url_one),
                    context.getString(AppStrings.onboarding_ebikes_title_1),
                    context.getString(AppStrings.onboarding_ebikes_text_1),
                    VehicleType.BICYCLE,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_asty_bicycle_image_url_two),
                    context.getString(AppStrings.onboarding_ebikes_title_2),
                    context.getString(AppStrings.onboarding_ebikes_text_2),
                    VehicleType.BICYCLE,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_asty_bicycle_image_url_three),
                    context.getString(AppStrings.onboarding_ebikes_title_3),
                    context.getString(AppStrings.onboarding_ebikes_text_3),
                    VehicleType.BICYCLE,
                ),
                OnboardingPage(
                    context.getString(AppStrings.onboarding_asty_bicycle_image_url_four),
                    context.getString(AppStrings.onboarding_ebikes_title_4),
                    context.getString(AppStrings.onboarding_ebikes_text_4),
                    VehicleType.BICYCLE,
                    isLastPage = true,
                ),
            )
        )
    }
}
