/*
 * Hosts the project selection screen: it renders the view model's UI state, turns taps into
 * actions, and reacts to one-off navigation effects from the view model. onViewCreated wires three
 * paths in turn: state and effect collectors, debounced click listeners, and a fragment-result
 * listener. An OpenProjectSelector effect shows a bottom sheet. The project the user picks comes
 * back through the fragment result and goes to the view model as OnProjectSelected. A
 * CloseWithResult effect hands a result code to the hosting activity and finishes it, while Cancel
 * and Close each show an error dialog.
 */
package seat.code.emobility.projectselector.ui.view

import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import app.dialog.MessageDialogFragment
import app.ui.util.launchRepeatOnLifecycle
import app.ui.util.showDialogFragment
import app.ui.util.showUnknownErrorDialog
import app.ui.util.viewBinding
import app.di19.di as projectSelectorDi
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.viewmodel.viewModel
import project.code.ProjectCode
import projectinput.ProjectSelectorAction
import projectinput.ProjectSelectorNavigation
import projectinput.ProjectSelectorUiState
import projectselector.ProjectSelectableViewModel
import seat.code.emobility.projectselector.R
import seat.code.emobility.projectselector.databinding.ProjectSelectableFragmentBinding
import seat.code.galnotec.projectselector.ui.view.ProjectSelectableBottomSheet

class ProjectSelectableFragment : Fragment(R.layout.project_selectable_fragment), DIAware {

    /**
     * Resolved lazily from the imported container on first access, which happens when the
     * viewModel delegate first needs it.
     */
    override val di: DI by lazy { projectSelectorDi }

    companion object {
        fun create(): ProjectSelectableFragment = ProjectSelectableFragment()

    }

    private val viewModel: ProjectSelectableViewModel by viewModel()

    /**
     * Binds to the view inflated from the layout passed to the Fragment constructor, so it is
     * usable only while that view exists.
     */
    private val binding: ProjectSelectableFragmentBinding by viewBinding(ProjectSelectableFragmentBinding::bind)

    private fun initStateObservers() {
        viewLifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each emission re-applies the loading indicator and submit state from scratch, so the
            // view always mirrors the latest state.
            viewModel.uiState.collect { state ->
                binding.loading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                // Confirming is possible only once a project is selected; any other state, such as
                // loading, disables the button.
                binding.submitButton.isEnabled = state is ProjectSelectorUiState.Selected
                // Only Selected changes the name text and colour; other states leave whatever the
                // name view last showed.
                when (state) {
                    is ProjectSelectorUiState.Selected -> {
                        binding.projectName.text = state.selectedProjectName
                        binding.projectName.setTextColor(
                            ContextCompat.getColor(
                                binding.projectName.context,
                                R.color.selected_project_text
                            )
                        )
                    }

                    else -> {}
                }
            }
        }

        // Effects are collected only while STARTED, so collection stops when the fragment is
        // stopped and restarts when it starts again.
        viewLifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is ProjectSelectorNavigation.OpenProjectSelector -> {
                        showProjectPicker(effect.projectCodes)
                    }

                    is ProjectSelectorNavigation.CloseWithResult -> {
                        setResultAndFinish(effect.result)
                    }

                    // Cancel and Close are matched as single objects, not by type, unlike the two
                    // effects above that carry data.
                    ProjectSelectorNavigation.Cancel -> {
                        this@ProjectSelectableFragment.showUnknownErrorDialog()
                    }

                    ProjectSelectorNavigation.Close -> {
                        showErrorDialog(
                            title = R.string.confirmation_error_title,
                            subtitle = R.string.confirmation_error_subtitle,
                            action = R.string.confirmation_error_action
                        )
                    }
                }
            }
        }
    }

    // Each button ignores clicks that come within a second of its last handled click.
    private fun initClickListeners() = with(binding) {
        // The timestamp lives in the listener's closure, so it starts at zero and the first tap
        // passes. For example, a tap at 5000 ms is handled, one at 5800 ms is dropped (800 is not
        // over 1000), and one at 6100 ms is handled.
        var lastProjectNameClickTime = 0L
        projectName.setOnClickListener {
            val currentTime = SystemClock.elapsedRealtime()
            if ((currentTime - lastProjectNameClickTime) > 1000) {
                lastProjectNameClickTime = SystemClock.elapsedRealtime()
                // Tapping the project name sends Dismiss to the view model; the effect it produces
                // decides what is shown next.
                viewModel.handleEvent(ProjectSelectorAction.Dismiss)
            }
        }

        var lastSubmitClickTime = 0L
        submitButton.setOnClickListener {
            val currentTime = SystemClock.elapsedRealtime()
            if ((currentTime - lastSubmitClickTime) > 1000) {
                lastSubmitClickTime = SystemClock.elapsedRealtime()
                viewModel.handleEvent(ProjectSelectorAction.Confirm)
            }
        }
    }

    private fun showProjectPicker(projectCodes: List<ProjectCode>) {
        // The sheet is added to the child fragment manager, tagged with its class's simple name.
        ProjectSelectableBottomSheet.newInstance(projectCodes).show(
            childFragmentManager,
            ProjectSelectableBottomSheet::class.java.simpleName
        )
    }

    private fun registerResultListener() {
        // The listener answers only the "request_key" result and reads the chosen ProjectCode
        // under "result_key".
        setFragmentResultListener(
            "request_key"
        ) { requestKey, bundle ->
            if (requestKey == "request_key") {
                // API 33 and later use the typed getParcelable overload; older versions use the
                // generic form.
                val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("result_key", ProjectCode::class.java)
                } else {
                    bundle.getParcelable<ProjectCode>("result_key")
                }
                // A missing or null parcel sends no action, so the selection stays as it was.
                result?.let { viewModel.handleEvent(ProjectSelectorAction.OnProjectSelected(it)) }
            }
        }
    }

    private fun showErrorDialog(
        @StringRes title: Int,
        @StringRes subtitle: Int,
        @StringRes action: Int
    ) {
        // Title, subtitle and action are resolved from resource ids here, and the dialog always
        // uses the error icon and tint.
        MessageDialogFragment.create(
            icon = R.drawable.ic_error,
            iconTint = R.color.error_icon_tint,
            title = getString(title),
            subtitle = getString(subtitle),
            action = getString(action)
        ).showDialogFragment(
            manager = childFragmentManager,
            tag = "ConfirmationErrorDialogTag"
        )
    }

    private fun setResultAndFinish(result: Int) {
        // If the fragment is no longer attached to an activity, the result is dropped and nothing
        // is finished.
        activity?.let {
            it.setResult(result)
            it.finish()
        }
    }

    /**
     * The view exists here, so the binding-backed observers and listeners can be wired safely; the
     * collectors stop and restart with the view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStateObservers()
        initClickListeners()
        registerResultListener()
    }
}
