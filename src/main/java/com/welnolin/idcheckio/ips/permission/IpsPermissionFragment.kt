/*
 * Shows a card asking for camera access and turns the system's answer into an action for the view
 * model. Tapping the card's right button starts the camera permission request. Its callback
 * dispatches PermissionResults, and the view model answers either by navigating on or by putting a
 * uiEvent in the state. onChanged runs a pending uiEvent in place of drawing; otherwise it applies
 * the theme to the card, the SVG and the footer. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.welnolin.idcheckio.ips.permission

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.transition.TransitionInflater
import com.welnolin.idcheckio.ips.common.BaseFragment
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.databinding.IpsFragmentPermissionBinding
import com.welnolin.idcheckio.sdk.service.view.setGenericCardItems
import com.welnolin.idcheckio.sdk.service.view.setGenericCardSvgColor
import com.welnolin.idcheckio.sdk.utils.extension.applyThemeToCard

/**
 * Permission fragment of the IPS, asks for the camera permission before the capture step.
 */
class IpsPermissionFragment : BaseFragment<IpsPermissionState, IpsPermissionAction, IpsPermissionViewModel>(IpsPermissionViewModel::class.java) {

    private var _binding: IpsFragmentPermissionBinding? = null
    /**
     * Throws if read outside the view's lifetime, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Registered as a property initializer, so it is in place before the fragment starts, as the
     * Activity Result API requires; the answer is true when the permission is granted and is
     * forwarded unchanged.
     */
    private val permissionResult = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { hasPermission ->
        dispatch(IpsPermissionAction.PermissionResults(hasPermission))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_end)
        exitTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_start)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = IpsFragmentPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the right button is used here; a null left text is passed for the left button.
        setGenericCardItems(
            view = view,
            id = R.drawable.idcheckio_sdk_svg_authorize_camera,
            titleTextId = R.string.axt_camera_permission_title,
            contentTextId = R.string.axt_permission_content_android,
            buttonTextId = R.string.axt_continue,
            buttonImageId = R.drawable.idcheckio_sdk_icon_right_arrow,
            leftButtonTextId = null,
            onRightButtonClicked = { permissionResult.launch(Manifest.permission.CAMERA) }
        )
    }

    override fun onChanged(state: IpsPermissionState) {
        // A pending uiEvent, set when the permission is refused, is run with the context and ends
        // this render early, so no theming happens on that pass.
        state.uiEvent?.let {
            it(requireContext())
            return
        }
        // States can arrive while there is no view, for example after onDestroyView; then nothing
        // is drawn.
        val view = view ?: return

        view.applyThemeToCard(state.theme)
        setGenericCardSvgColor(requireView(),
            R.drawable.idcheckio_sdk_svg_authorize_camera,
            state.theme.primaryColor
        )

        // The footer shows only when the IPS settings enable showReferences.
        binding.idcheckioSdkFooter.isVisible = state.isLogoVisible
        binding.idcheckioSdkFooter.setBackgroundColor(state.theme.foregroundColor)
    }

}
