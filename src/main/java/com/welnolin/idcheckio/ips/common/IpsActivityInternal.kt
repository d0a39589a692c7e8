/*
 * Hosts the onboarding flow. onCreate injects dependencies, restarts the SDK when it is waiting
 * for a restart, unpacks the Intent bundle, then themes the container, the status bar and SVG
 * colouring from the customization. A back press either cancels the session at once or, once
 * setConfirmAbort(true) has been called, opens a confirmation dialog that logs the chosen reason
 * and then cancels. While the activity is resumed, a local broadcast receiver lets other
 * components finish it by sending ACTION_FINISH.
 */
package com.welnolin.idcheckio.ips.common

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat

import com.welnolin.idcheckio.ips.utils.ErrorUtils
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.OnboardingCustomization
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.databinding.ActivityPvidBinding
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.InitStatus
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.view.confirmationView.AbortReason
import com.welnolin.idcheckio.sdk.service.view.confirmationView.ConfirmAbortHandler
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt
import com.welnolin.idcheckio.sdk.utils.ViewUtils

import javax.inject.Inject

import com.welnolin.idcheckio.sdk.utils.svg.SvgColorReplacer as SvgColorizer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class IpsActivityInternal : AppCompatActivity(), IIpsData, ConfirmAbortInterface {

    private var _binding: ActivityPvidBinding? = null
    /**
     * Valid only between setContentView in onCreate and onDestroy; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private val confirmAbortHandler = ConfirmAbortHandler()

    /**
     * Set once in onCreate from the launch bundle; the overriding getter throws if it is read
     * before that.
     */
    private lateinit var internalFolderUid: String
    override val folderUid: String
        get() = internalFolderUid

    private var internalExternalToken: String? = null
    override val externalToken: String?
        get() = internalExternalToken

    private lateinit var internalOnboardingCustomization: OnboardingCustomization
    override val ipsCustomization: OnboardingCustomization
        get() = internalOnboardingCustomization

    @Inject
    lateinit var onboardingState: IpsState

    /**
     * Off by default, so back cancels immediately until setConfirmAbort(true) is called.
     */
    private var confirmAbort = false

    override fun setConfirmAbort(confirmAbort: Boolean) {
        this.confirmAbort = confirmAbort
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event == null) {
            return super.dispatchKeyEvent(event)
        }
        // Reacts only to the key release, so one press triggers one cancel or dialog rather than
        // two. Returning true keeps the event away from default back handling.
        if (KeyEvent.KEYCODE_BACK == event.keyCode && event.action == KeyEvent.ACTION_UP) {
            if (confirmAbort) {
                showConfirmAbort()
            } else {
                cancelSessionAndFinish(AbortReason.Unknown())
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Does not call super, so the default finish never runs; ending the activity is left to
        // cancelSessionAndFinish.
        cancelSessionAndFinish(AbortReason.Unknown())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // clear full screen flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        // inject IPS dependencies
        Idcheckio.checkAndInitDagger(this)
        // Injection fills onboardingState, which showConfirmAbort reads; when injection is not
        // possible, an IPS_KO message with CONTEXT_LOST is raised instead.
        if (Idcheckio.checkDagger()) {
            Idcheckio.sdkAppComponent.inject(this)
        } else {
            Idcheckio.msgHandler.raiseMsg(EnumMsg.IPS_KO, IdcheckioError.CONTEXT_LOST.toErrorMsg("The context have been lost, sdk must be init again."))
            finish()
        }

        // resume the sdk if needed
        if (Idcheckio.initStatus == InitStatus.WAITING_FOR_RESTART) {
            Idcheckio.startOrRestartSdkApi(true)
        }

        // These keys repeat the constants in IpsActivity.kt. A missing folder UID throws
        // IllegalArgumentException, so the activity must be started through
        // createIntentForIpsActivity.
        val receivedFolderUid = intent.getBundleExtra("bundle")?.getString("folderUid")
        requireNotNull(receivedFolderUid) { "The Folder UID must be given. Use the createIntent method to pass it." }
        internalFolderUid = receivedFolderUid

        internalExternalToken = intent.getBundleExtra("bundle")?.getString("externalToken")
        // Falls back to a default OnboardingCustomization when none was passed, so the theming
        // below always has a value.
        internalOnboardingCustomization = intent.getBundleExtra("bundle")?.getParcelable<OnboardingCustomization?>("onboardingCustomization") ?: OnboardingCustomization()

        // The fields are filled before super.onCreate, so anything it triggers can already read
        // folderUid and ipsCustomization.
        super.onCreate(savedInstanceState)

        _binding = ActivityPvidBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // The theme's foreground colour serves as both the container background and the status bar
        // colour.
        val backgroundColor = ResourcesUtilsKt.getCompatColor(this@IpsActivityInternal, internalOnboardingCustomization.theme.foregroundColor)
        binding.idcheckioSdkPvidContainer.setBackgroundColor(backgroundColor)


        // Update header
        window.statusBarColor = backgroundColor
        // Chooses dark status-bar icons when the background is light, so the icons stay readable.
        WindowInsetsControllerCompat(window, findViewById(android.R.id.content)).isAppearanceLightStatusBars = ImageUtils.isColorLight(backgroundColor)

        // default SVG color is replaced by the primary color
        val svgColor = ViewUtils.getColorForId(internalOnboardingCustomization.theme.primaryColor, theme, resources)
        // Maps the SDK's default SVG colour to the theme's primary colour for SVGs that
        // SvgColorizer later recolours.
        SvgColorizer.setColorReplacement(ResourcesUtilsKt.getCompatColor(this@IpsActivityInternal, R.color.idcheckio_sdk_default_svg_color), svgColor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding so the destroyed view hierarchy is not held.
        _binding = null
    }


    override fun onPause() {
        super.onPause()
        // The receiver is registered only while the activity is resumed, so an ACTION_FINISH sent
        // while it is paused is not received here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter("ACTION_FINISH"))
    }

    override fun onShowConfirmAbort(reason: AbortReason) {
        showConfirmAbort(reason)
    }

    private fun showConfirmAbort(defaultReason: AbortReason = AbortReason.Unknown()) {
        // Whether the dialog shows references comes from ipsSettings, defaulting to false.
        val needToShowReferences = onboardingState.ipsSettings?.showReferences ?: false
        confirmAbortHandler.handleConfirmAbortDialog(
            supportFragmentManager,
            defaultReason,
            this::onConfirmAbortValidated,
            this::closeConfirmAbort,
            needToShowReferences
        )
    }

    /**
     * Called by the dialog with the chosen reason; it logs the reason, then ends the session with
     * that same reason.
     */
    private fun onConfirmAbortValidated(abortReason: AbortReason) {
        // Log the result of the user decision
        EventLogService.useScope {
            confirmAbort(abortReason)
        }
        cancelSessionAndFinish(abortReason)
    }

    /**
     * Builds a CANCELLED_BY_USER error by passing toErrorMsg the resolved string of textId (null
     * when absent) and reasonCode as a string. ErrorUtils then ends the IPS flow with that error.
     */
    private fun cancelSessionAndFinish(abortReason: AbortReason) {
        ErrorUtils.finishIpsWithError(IdcheckioError.CANCELLED_BY_USER.toErrorMsg(
            abortReason.textId?.toInt()?.let { getString(it) },
            abortReason.reasonCode.toString()),
            this
        )
    }

    private fun closeConfirmAbort() {
        confirmAbortHandler.closeConfirmAbortDialog(supportFragmentManager)
    }


    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Any other action is ignored; finishing here reports no cancellation.
            if (action == "ACTION_FINISH") {
                LoggingService.writeLog("IpsActivity", "ACTION_FINISH received.", EnumLogLevel.DEBUG)
                finish()
            }
        }
    }

}
