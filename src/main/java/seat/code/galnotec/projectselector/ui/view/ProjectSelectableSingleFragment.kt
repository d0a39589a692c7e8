/*
 * Sends the typed project code to ProjectInputViewModel on the button press and shows the loading
 * view while the state says so. It reacts to three navigation effects: a result closes the host
 * activity with it, a cancel shows the generic error dialog, and a dismiss marks the code as not
 * valid. State and effects are both collected on the view's lifecycle.
 */
package seat.code.galnotec.projectselector.ui.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.di19.di as projectSelectorDi
import app.res.screens.ListLayouts
import app.ui.screens.FormBinding
import app.ui.util.launchRepeatOnLifecycle
import app.ui.util.showUnknownErrorDialog
import app.ui.util.viewBinding
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.viewmodel.viewModel
import projectinput.ProjectInputAction
import projectinput.ProjectInputNavigation
import projectselector.ProjectInputViewModel

/**
 * The project selector of a single-project build: the user types the project code and submits it.
 */
class ProjectSelectableSingleFragment : Fragment(ListLayouts.projectSelectableSingle), DIAware {

    /**
     * The DI container is read on first access to di, which the viewModel delegate uses.
     */
    override val di: DI by lazy { projectSelectorDi }

    private val viewModel: ProjectInputViewModel by viewModel()

    private val binding: FormBinding by viewBinding(FormBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            // The text is sent as typed, with no trimming or empty check here.
            viewModel.handleEvent(
                ProjectInputAction.OnSubmitProjectCodeRequested(binding.textInputEditText.text.toString())
            )
        }
        // Collection runs only while the view is at least STARTED and restarts each time it
        // returns to that state.
        viewLifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect { state ->
                binding.loadingView.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            }
        }
        // Effects are collected for the whole view lifetime, including while stopped, and
        // collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventEffects.collect { effect ->
                when (effect) {
                    is ProjectInputNavigation.CloseWithResult -> activity?.let {
                        // With no host activity the result is dropped; otherwise the activity
                        // finishes with it.
                        it.setResult(effect.result)
                        it.finish()
                    }

                    ProjectInputNavigation.Cancel -> showUnknownErrorDialog()

                    ProjectInputNavigation.Dismiss ->
                        binding.textInputLayout.error = getString(R.string.project_code_not_valid)
                }
            }
        }
    }

    companion object {
        fun newInstance(): ProjectSelectableSingleFragment = ProjectSelectableSingleFragment()
    }
}
