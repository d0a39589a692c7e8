/*
 * Hosts the capture screen and renders each CaptureState. When the state holds a session builder,
 * it builds the capture view with the view model as its interaction listener, swaps it into the
 * container and starts an online session. It then dispatches NotifySessionStarted so the builder
 * is cleared. When the state is marked finished, it ends the flow with the error if one is set, or
 * with success otherwise.
 */
package com.welnolin.idcheckio.ips.capture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welnolin.idcheckio.ips.common.BaseFragment
import com.welnolin.idcheckio.ips.utils.ErrorUtils
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioInteractionInterface
import androidx.transition.TransitionInflater

internal class CaptureFragment : BaseFragment<CaptureState, CaptureAction, CaptureViewModel>(CaptureViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_end)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ips_fragment_capture, container, false)
    }

    override fun onChanged(state: CaptureState) {
        state.startSession?.also {
            val idcheckioView = it
                .listener(viewModel as IdcheckioInteractionInterface)
                .build()
            childFragmentManager.beginTransaction()
                .replace(R.id.idcheckio_sdk_fl_capture, idcheckioView)
                .commit()
            idcheckioView.startOnlineIps(state.onlineContext, state.onboardingType)
            // Clearing startSession keeps a later state emission from building and starting the
            // view a second time.
            dispatch(CaptureAction.NotifySessionStarted)
        }
        if (state.finish) {
            if (state.error != null) {
                ErrorUtils.finishIpsWithError(state.error, requireContext())
            } else {
                ErrorUtils.finishIpsWithSuccess(requireContext())
            }
        }
    }

}
