package com.welnolin.idcheckio.sdk.manager.ips

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import android.content.Context

import com.welnolin.idcheckio.gateway.repository.IpsRepository
import com.welnolin.idcheckio.gateway.repository.TokenRepository
import com.welnolin.idcheckio.ips.common.createIntentForIpsActivity
import com.welnolin.idcheckio.ips.common.IpsState
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.OnboardingCustomization
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.message.MsgType
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.handler.IAbstractMsgSender
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.InitStatus
import com.welnolin.idcheckio.sdk.interfaces.result.ips.OnboardingResultCallback
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.toNotifyIpsEndErrorMsg
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.view.confirmationView.AbortReason

import java.lang.ref.WeakReference

import javax.inject.Inject

class OnboardingManager : IAbstractMsgSender {

    private val logTag = OnboardingManager::class.java.simpleName

    @Inject
    lateinit var ipsState: IpsState

    @Inject
    lateinit var ipsRepository: IpsRepository

    @Inject
    lateinit var tokenRepository: TokenRepository

    private lateinit var folderUid: String
    private var externalToken: String? = null
    /**
     * Read through a weak reference; [heldResultCallback] keeps the callback reachable until the
     * session result is delivered.
     */
    private lateinit var resultCallback: WeakReference<OnboardingResultCallback>
    private var heldResultCallback: OnboardingResultCallback? = null

    /**
     * This method must be called at the end of an onboarding to asynchronously send the session report to IPS.
     *
     * @param success whether the onboarding succeeded.
     * @param errorMsg if [success] is false, attribute the failure to a reason.
     */
    private fun notifyEnd(success: Boolean, errorMsg: ErrorMsg?) {
        LoggingService.writeLog(logTag, "notifyEnd()", EnumLogLevel.DEBUG)

        // Only a details string equal to a ReasonCode name is forwarded; otherwise, or without
        // errorMsg, the reason is null.
        val voterActionReason =
            AbortReason.ReasonCode.values().find { it.name == errorMsg?.details ?: "" }?.name
        val ipsEndErrorData = errorMsg?.toNotifyIpsEndErrorMsg(voterActionReason)

        // The report is sent in the background; the caller does not wait for it.
        GlobalScope.launch(Dispatchers.Default) {
            ipsRepository.notifyEnd(
                folderUid,
                success,
                ipsEndErrorData,
                ipsState.ipsSettings.onboardingType
            )
        }
    }

    private fun onSuccess() {
        LoggingService.writeLog(logTag, "onIpsSuccess()", EnumLogLevel.DEBUG)
        // The report is launched before the callback, so it is sent even when the callback has
        // been collected and this throws.
        notifyEnd(true, null)
        resultCallback.get()?.onSessionSuccess()
            ?: throw IllegalArgumentException("The callback is null! Abnormal.")
    }

    private fun onFailure(errorMsg: ErrorMsg) {
        LoggingService.writeLog(logTag, "onIpsFailure()", EnumLogLevel.DEBUG)
        notifyEnd(false, errorMsg)
        resultCallback.get()?.onSessionFailure(errorMsg)
            ?: throw IllegalArgumentException("The callback is null! Abnormal.")
    }

    private fun stop() {
        Idcheckio.msgHandler.removeListenerForMsgList(this, EnumMsg.groupBy(MsgType.IPS))

        // Reset external credentials if any.
        Idcheckio.resetExternalCredentials()
    }

    override fun onMsg(msg: EnumMsg, data: Any?) {
        LoggingService.writeLog(logTag, "onMsg($msg)", EnumLogLevel.DEBUG)
        // Any IPS message ends the session: the listener is removed and external credentials reset
        // before dispatch, even for unhandled messages.
        stop()

        when (msg) {
            EnumMsg.IPS_OK -> onSuccess()
            EnumMsg.IPS_KO -> {
               // IPS_KO data must be an ErrorMsg, otherwise the cast throws.
               onFailure(data as ErrorMsg)
            }
            else -> LoggingService.writeLog(logTag, "Unhandled msg: $msg", EnumLogLevel.DEBUG)
        }
        // The session has ended, so the callback is no longer held.
        heldResultCallback = null
    }

    /**
     * Method to start an onboarding session for the given folder.
     *
     * @param context from which the call is made.
     * @param folderUid uid of the folder to process.
     * @param externalToken optional external token.
     * @param resultCallback to be notify of the session result.
     * @param onboardingCustomization optional customization to overwrite default views.
     */
    fun startOnboarding(
        context: Context,
        folderUid: String,
        externalToken: String?,
        resultCallback: OnboardingResultCallback,
        onboardingCustomization: OnboardingCustomization? = null
    ) {
        // Refusals before injection are reported on the passed callback directly, since no state
        // has been stored yet.
        if (Idcheckio.initStatus == InitStatus.STOPPING) {
            resultCallback.onSessionFailure(
                IdcheckioError.STOPPING_IN_PROGRESS.toErrorMsg(
                    "The idcheckiosdk is stopping. Please try again later."
                )
            )
            return
        }

        if (Idcheckio.initStatus == InitStatus.NOT_STARTED || Idcheckio.initStatus == InitStatus.PENDING) {
            resultCallback.onSessionFailure(
                IdcheckioError.NOT_ACTIVATED.toErrorMsg(
                    "The idcheckiosdk is not activated. Look at Idcheckio.activate(...)"
                )
            )
            return
        }

        // Inject this instance.
        Idcheckio.sdkAppComponent.inject(this)

        this.folderUid = folderUid
        this.externalToken = externalToken
        this.resultCallback = WeakReference(resultCallback)
        this.heldResultCallback = resultCallback

        // Registered only after the fields above are set, so onMsg never reads an uninitialised
        // lateinit.
        Idcheckio.msgHandler.registerListenerForMsgType(this, MsgType.IPS)

        context.startActivity(createIntentForIpsActivity(context, folderUid, externalToken, onboardingCustomization))
    }
}
