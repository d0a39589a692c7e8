/*
 * Runs the splash screen of the ips flow. It reads the folder uid, external token and
 * customization from the hosting context in onAttach, tints the upload animation with the theme's
 * primary color, and then dispatches Start to the view model. Each SplashState is rendered in
 * onChanged. A pending orientation request takes priority: the fragment either confirms the
 * current orientation or asks the activity to rotate, and onConfigurationChanged confirms once the
 * rotation lands. Without such a request, it passes the confirm-abort flag to the host and runs
 * any ui event. onAttach must set the lateinit fields before onViewCreated reads them.
 */
package com.welnolin.idcheckio.ips.splash

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.transition.TransitionInflater

import com.welnolin.idcheckio.ips.common.BaseFragment
import com.welnolin.idcheckio.ips.common.IIpsData
import com.welnolin.idcheckio.ips.utils.ErrorUtils
import com.welnolin.idcheckio.sdk.ResourceIds
import com.welnolin.idcheckio.sdk.bean.OnboardingCustomization
import com.welnolin.idcheckio.sdk.bean.Orientation
import com.welnolin.idcheckio.sdk.databinding.IpsFragmentSplashBinding
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt
import com.welnolin.idcheckio.sdk.utils.extension.tintPathWithColor

internal class SplashFragment :
    BaseFragment<SplashState, SplashAction, SplashViewModel>(SplashViewModel::class.java) {

    // region Fields

    private lateinit var folderUid: String
    private var externalToken: String? = null
    private lateinit var onboardingCustomization: OnboardingCustomization

    // region View binding data
    private var _binding: IpsFragmentSplashBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    // endregion

    // endregion

    // region Life cycle

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context must implement IIpsData; otherwise the ips flow is finished with a
        // missing folder uid error and the fields below are left unset.
        val intentData = context as? IIpsData ?: run {
            ErrorUtils.finishIpsWithError(
                IdcheckioError.MISSING_FOLDER_UID.toErrorMsg("A folder uid is mandatory to use the ips mode."),
                context
            )
            return
        }
        folderUid = intentData.folderUid
        externalToken = intentData.externalToken
        onboardingCustomization = intentData.ipsCustomization
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs after the activity rotates: the view model is told only when the new orientation no
        // longer conflicts with the requested one.
        if (checkConfig(newConfig.orientation)) {
            dispatch(SplashAction.NotifyOrientationComplete)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        exitTransition =
            TransitionInflater.from(requireContext())
                .inflateTransition(ResourceIds.transition.slide_start)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = IpsFragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val primaryColor = with(ResourcesUtilsKt) {
            requireContext().getCompatColor(onboardingCustomization.theme.primaryColor)
        }

        binding.idcheckioSdkUploadAnimation.also {
            it.tintPathWithColor("#primary", primaryColor)
        }

        // Dispatched only after the fields from onAttach are set and the animation has been
        // tinted.
        dispatch(SplashAction.Start(folderUid, externalToken, onboardingCustomization))
    }
    // endregion

    // region State

    override fun onChanged(state: SplashState) {

        // An orientation request short-circuits the rest of this render, so the confirm-abort flag
        // and the ui event are handled only by a state with no pending orientation.
        state.askForOrientation?.let {
            // checkConfig returns false only when the activity requests landscape and the value is
            // portrait, or the reverse; with no activity attached it returns true.
            if (checkConfig(it.intValue)) {
                // If the orientation is already the good one, notify it
                dispatch(SplashAction.NotifyOrientationComplete)
            } else {
                // If the orientation is wrong, switch it
                requireActivity().requestedOrientation = when (it) {
                    // For example, PORTRAIT sets SCREEN_ORIENTATION_PORTRAIT; the resulting
                    // configuration change then reaches onConfigurationChanged, which dispatches
                    // the completion.
                    Orientation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    Orientation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
            return
        }

        (requireContext() as? IIpsData)?.let {
            it.setConfirmAbort(state.enableConfirmAbort)
        }

        state.uiEvent?.let {
            it.invoke(requireContext())
            // Reported right after the event runs, on every state that carries one.
            dispatch(SplashAction.NotifyEventExecuted)
        }
    }
    // endregion

    private fun checkConfig(orientation: Int): Boolean =
        activity?.let { activity ->
            when {
                (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && orientation == Configuration.ORIENTATION_PORTRAIT) -> false
                (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && orientation == Configuration.ORIENTATION_LANDSCAPE) -> false
                else -> true
            }
        } ?: true
}
