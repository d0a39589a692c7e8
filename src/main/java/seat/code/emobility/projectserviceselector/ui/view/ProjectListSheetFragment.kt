/*
 * Shows a list of projects in a bottom sheet and lets the user pick one. Once the view exists, the
 * list is wired to a ServiceAdapter. Its click callback sends the chosen project id to
 * GarvaTixViewModel and a loading state to ProjectListSheetViewModel. Two collectors then run: one
 * pushes each projectList from GarvaTixViewModel's UI state into the adapter, and the other
 * dismisses the sheet when ProjectListSheetViewModel emits a loading event. setupRecyclerView must
 * run before initStateObservers, because the state collector uses the lateinit adapter.
 */
package seat.code.emobility.projectserviceselector.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di23.appDi
import app.projects.services.ServiceAdapter
import app.ui.util.launchRepeatOnLifecycle
import app.ui.util.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import projectselection.ProjectLoadState
import projectselection.ProjectSelectionEvent
import projectselection.TenantState
import seat.code.emobility.projectserviceselector.R
import seat.code.emobility.projectserviceselector.databinding.ProjectBottomFragmentBinding
import garvatix.ui.viewmodel.ProjectListSheetViewModel
import garvatix.ui.viewmodel.GarvaTixViewModel

class ProjectListSheetFragment : BottomSheetDialogFragment(), DIAware {

    companion object {
        fun newInstance(): ProjectListSheetFragment {
            return ProjectListSheetFragment()
        }
    }

    /**
     * Assigned in setupRecyclerView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var projectServicesAdapter: ServiceAdapter

    override val di: DI by lazy { appDi.di }

    /**
     * Both view models are resolved through appDi directly, not through the di property above.
     */
    private val viewModel: ProjectListSheetViewModel by appDi.instance()
    private val viewModelProjectServiceList: GarvaTixViewModel by appDi.instance()

    private val binding by viewBinding(ProjectBottomFragmentBinding::bind)

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.project_bottom_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        initStateObservers()
    }

    private fun setupRecyclerView(): RecyclerView {
        val recyclerView = binding.recyclerView

        // A row click does two steps in order: it reports the selected project, then posts
        // TenantState.Loading to the sheet's view model.
        projectServicesAdapter = ServiceAdapter { projectId ->
            viewModelProjectServiceList.handleEvent(ProjectSelectionEvent.OnProjectSelected(projectId))
            viewModel.handleEvent(TenantState.Loading)
        }
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = projectServicesAdapter
        }
        return recyclerView
    }


    private fun initStateObservers() {
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each emission replaces the adapter's contents with the latest projectList.
            viewModelProjectServiceList.uiState.collect { state ->
                projectServicesAdapter.submitList(state.projectList)
            }
        }
        // Close the sheet as soon as loading of the selected project starts
        lifecycleScope.launch {
            // Any event other than ProjectLoadState.Loading is ignored and leaves the sheet open.
            viewModel.observeEvents().collect { event ->
                if (event == ProjectLoadState.Loading) {
                    dismiss()
                }
            }
        }
    }
}
