/*
 * Wraps the global state of the Idcheckio SDK. activate hands the token and callback to the SDK,
 * startOnboarding launches the flow with a themed customization, and stop shuts the SDK down. Both
 * startOnboarding and stop read Idcheckio.initStatus and act only when it is SUCCESS or
 * WAITING_FOR_RESTART, so activate must have run and reached one of those states first. In any
 * other state they only log.
 */
package app.kyc3

import android.content.Context
import logging.Logger
import app.theme.ThemeColors
import com.welnolin.idcheckio.sdk.bean.DayNightTheme
import com.welnolin.idcheckio.sdk.bean.OnboardingCustomization
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioCallback
import com.welnolin.idcheckio.sdk.interfaces.InitStatus
import com.welnolin.idcheckio.sdk.interfaces.result.ips.OnboardingResultCallback

object KycManager {
    /**
     * Built once with the object and reused for every onboarding, with all colors taken from
     * ThemeColors.
     */
    private val onboardingCustomization = OnboardingCustomization(
        DayNightTheme(
            ThemeColors.buttonColor,
            ThemeColors.buttonTextColor,
            ThemeColors.buttonColor,
            ThemeColors.secondaryButtonTextColor,
            ThemeColors.buttonTextColor,
            ThemeColors.statusBarColor
        )
    )

    fun activate(
        context: Context,
        kycToken: String,
        idcheckioCallback: IdcheckioCallback
    ) {
        // Initialization status is reported later through idcheckioCallback, and the later calls
        // here read it from Idcheckio.initStatus.
        Idcheckio.activate(kycToken, context, idcheckioCallback)
    }

    fun startOnboarding(context: Context, userId: String, onboardingResultCallback: OnboardingResultCallback) {
        when (val initStatus = Idcheckio.initStatus) {
            // WAITING_FOR_RESTART counts as usable here, and in any other status
            // onboardingResultCallback is never passed to the SDK.
            InitStatus.SUCCESS, InitStatus.WAITING_FOR_RESTART -> {
                Logger.info("KYC - Start onboarding")
                Idcheckio.startOnboarding(context, userId, onboardingResultCallback, onboardingCustomization)
            }

            else -> Logger.info("KYC - IdNow initialization failed: $initStatus")
        }
    }

    fun stop() {
        // Stopping is skipped unless the SDK reached a usable status, so calling stop before
        // activate only logs.
        when (Idcheckio.initStatus) {
            InitStatus.SUCCESS, InitStatus.WAITING_FOR_RESTART -> {
                Idcheckio.stop()
                Logger.debug("KYC - idcheckio stopped")
            }
            else -> Logger.debug("KYC - idcheckio not needed to be stopped")
        }
    }
}
