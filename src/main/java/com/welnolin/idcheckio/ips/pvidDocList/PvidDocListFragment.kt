/*
 * Renders the document-list step: its two buttons dispatch actions to the view model, and
 * onChanged draws each new state. A state that carries a uiEvent runs it against the context and
 * skips all drawing for that pass. Otherwise it applies the card theme and footer visibility and
 * sets up two numbered step rows, the first listing the accepted documents as bullets. When the
 * state flags noDocument, the host, which must implement ConfirmAbortInterface, is asked to show
 * the abort confirmation.
 */
package com.welnolin.idcheckio.ips.pvidDocList

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.transition.TransitionInflater

import com.welnolin.idcheckio.ips.common.BaseFragment
import com.welnolin.idcheckio.ips.common.ConfirmAbortInterface
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.ui.StepType
import com.welnolin.idcheckio.sdk.databinding.IpsFragmentPvidDocListBinding
import com.welnolin.idcheckio.sdk.service.view.confirmationView.AbortReason
import com.welnolin.idcheckio.sdk.utils.extension.applyThemeToCard

class PvidDocListFragment : BaseFragment<PvidDocListState, PvidDocListAction, PvidDocListViewModel>(PvidDocListViewModel::class.java) {

    private var confirmAbortInterface: ConfirmAbortInterface? = null

    private var _binding: IpsFragmentPvidDocListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws a ClassCastException if the host context does not implement
        // ConfirmAbortInterface.
        confirmAbortInterface = context as ConfirmAbortInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.slide_end)
        exitTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.slide_start)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = IpsFragmentPvidDocListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.idcheckioSdkBtnCard.setOnClickListener {
            dispatch(PvidDocListAction.GoToNextStep)
        }
        binding.idcheckioSdkDeclineBtnCard.setOnClickListener {
            dispatch(PvidDocListAction.NoDocument)
        }
    }

    override fun onChanged(state: PvidDocListState) {
        val uiEvent = state.uiEvent
        if (uiEvent != null) {
            uiEvent(requireContext())
            // A state that carries an event does not redraw the screen on this pass.
            return
        }

        // States that arrive while no view exists are ignored.
        val view = view ?: return

        val theme = state.theme
        view.applyThemeToCard(theme)

        val isLogoVisible = state.isLogoVisible
        binding.idcheckioSdkFooter.visibility = if (isLogoVisible) View.VISIBLE else View.GONE
        binding.idcheckioSdkFooter.setBackgroundColor(state.theme.foregroundColor)

        binding.idcheckioSdkPvidStep1
            .apply {
                setType(
                    index = 1,
                    stepType = StepType.DocListId,
                    primaryColor = state.theme.primaryColor,
                    foregroundColor = state.theme.foregroundColor
                )
                // Starts from the heading string and appends one bullet line per resource id, so
                // two ids give the heading followed by two lines that each begin with a bullet.
                updateContent(
                    content = context.getString(R.string.axt_documents_accepted).let { baseContent ->
                        state.acceptedDocument.fold(baseContent) { acc, stringId ->
                            acc.addAcceptedDocumentLine(stringId)
                        }
                    }
                )
            }

        binding.idcheckioSdkPvidStep2
            .setType(
                index = 2,
                stepType = StepType.DocListSelfie,
                primaryColor = state.theme.primaryColor,
                foregroundColor = state.theme.foregroundColor
            )

        // This runs on every redraw while noDocument is true, so each such state asks for the
        // dialog.
        if (state.noDocument) {
            confirmAbortInterface?.onShowConfirmAbort(AbortReason.NoDocument())
        }
    }

    // Appends a bulleted line with the given document type label
    private fun String.addAcceptedDocumentLine(@StringRes docType: Int) =
        this + "\n \u2022 " + requireContext().getString(docType)

}
