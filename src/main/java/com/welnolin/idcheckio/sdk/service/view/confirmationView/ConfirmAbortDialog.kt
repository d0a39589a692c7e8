/*
 * Full-screen dialog fragment that asks the user to confirm an abort and pick a reason.
 * createFragment builds a new instance: the reasons and logo flag go into its arguments bundle,
 * and the two callbacks go into fields. onCreate reads the arguments back, and onViewCreated
 * builds the adapter over the reasons. The Yes and No buttons are wired to the callbacks, with Yes
 * passing the adapter's selected reason. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.welnolin.idcheckio.sdk.service.view.confirmationView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkDialogConfirmAbortBinding

/// Confirm abort view
class ConfirmAbortDialog : DialogFragment() {
    private var _binding: IdcheckioSdkDialogConfirmAbortBinding? = null
    /**
     * Throws if accessed outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!
    private lateinit var arrayList: ArrayList<AbortReason>
    private var noAction: (() -> Unit)? = null
    private var yesAction: ((reason: AbortReason) -> Unit)? = null
    private var withLogo = false

    /// Creates this Dialog
    /// You must provide :
    /// - A list of abort reasons to select
    /// - A Unit to be run on no click
    /// - A Unit to be run on yes click
    /// - A Boolean for logo
    fun createFragment(
        reasons: List<AbortReason>,
        noAction: () -> Unit,
        yesAction: (reason: AbortReason) -> Unit,
        withLogo: Boolean,
    ): ConfirmAbortDialog {
        // Builds and returns a separate instance; the receiver this is called on is left
        // unconfigured.
        val dialog = ConfirmAbortDialog()
        val bundle =
            Bundle().apply {
                // The reasons are stored as parcelables in the bundle, so they survive recreation.
                // The callbacks cannot go in a bundle and live only in fields.
                putParcelableArrayList(REASONS, ArrayList(reasons))
                putBoolean(LOGO, withLogo)
            }
        dialog.arguments = bundle
        dialog.yesAction = yesAction
        dialog.noAction = noAction
        return dialog
    }

    /// The theme to use for the dialog
    override fun getTheme(): Int = R.style.FullScreenDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog recreated by the framework has no callbacks, so it dismisses itself. Execution
        // still continues, so the arguments must be present.
        if (yesAction == null) dismiss()
        withLogo = requireArguments().getBoolean(LOGO)
        // requireNotNull throws if the reasons list is missing from the arguments.
        arrayList =
            requireNotNull(
                requireArguments().getParcelableArrayList<AbortReason>(REASONS),
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            IdcheckioSdkDialogConfirmAbortBinding.inflate(
                layoutInflater,
                container,
                false,
            )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding destroyed views; binding
        // throws until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Grid mode is inferred from the layout manager set in the layout resource, so that
        // resource decides the margins and dividers.
        val isGrid = binding.idcheckioSdkDialogRecyclerview.layoutManager is GridLayoutManager

        val adapter =
            AbortReasonAdapter(
                requireContext(),
                arrayList,
                isGrid,
            )

        binding.idcheckioSdkDialogRecyclerview.adapter = adapter

        binding.idcheckioSdkDialogButtonNo.setOnClickListener {
            noAction?.invoke()
        }

        binding.idcheckioSdkDialogButtonYes.setOnClickListener {
            // The selection is read at click time, so the callback receives Unknown when no row is
            // checked.
            yesAction?.invoke(
                adapter
                    .getSelectedReason(),
            )
        }
    }

    companion object {
        /**
         * ConfirmAbortHandler uses this tag to find an existing instance in the FragmentManager.
         */
        const val TAG = "ConfirmAbortDialog"
        const val REASONS = "reasons"
        const val LOGO = "logo"
    }
}
