/*
 * Shows a bottom sheet listing the tenants held in GarvaTixViewModel's UI state and reports the
 * tenant the user picks to both view models. Tapping a row sends OnTenantSelected to the list view
 * model, then TenantState.Loaded to the sheet view model. The sheet closes itself when the sheet
 * view model emits ProjectLoadState.Loading.
 */
package seat.code.emobility.projectserviceselector.ui.view

import app.projects.services.ServiceAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.di23.appDi
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.instance
import projectselection.ProjectLoadState
import projectselection.ProjectSelectionEvent
import projectselection.TenantState
import seat.code.emobility.projectserviceselector.R
import seat.code.emobility.projectserviceselector.databinding.TenantBottomFragmentBinding
import garvatix.ui.viewmodel.ProjectListSheetViewModel
import garvatix.ui.viewmodel.GarvaTixViewModel
import app.ui.util.launchRepeatOnLifecycle
import app.ui.util.viewBinding

/**
 * A fragment that is shown in a bottom sheet to display a list of tenant/service
 * and allows the user to choose a specific tenant
 */
internal class TenantListSheetFragment : BottomSheetDialogFragment(), DIAware {
    override val di by lazy { appDi.di }
    private val viewModel: ProjectListSheetViewModel by appDi.instance()
    private val viewModelProjectServiceList: GarvaTixViewModel by appDi.instance()

    private val binding: TenantBottomFragmentBinding by viewBinding(TenantBottomFragmentBinding::bind)

    /**
     * Set only in setupRecyclerView, so reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var projectServicesAdapter: ServiceAdapter

    override fun getTheme(): Int = R.style.TenantBottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.tenant_bottom_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initStateObservers, because the state collector submits lists to the
        // adapter created here.
        setupRecyclerView()
        initStateObservers()
    }

    private fun setupRecyclerView(): RecyclerView = with(binding) {
        // The row callback first records the chosen tenant, then marks the tenant state as loaded
        // on the sheet view model.
        projectServicesAdapter = ServiceAdapter {
            viewModelProjectServiceList.handleEvent(ProjectSelectionEvent.OnTenantSelected(it))
            viewModel.handleEvent(TenantState.Loaded)
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    context, RecyclerView.VERTICAL
                )
            )
            adapter = projectServicesAdapter
        }
    }

    private fun initStateObservers() {
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each emitted state replaces the rows shown with that state's tenantsList.
            viewModelProjectServiceList.uiState.collect {
                projectServicesAdapter.submitList(it.tenantsList)
            }
        }

        // Observe event
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope rather than the view's. Loading is the only
            // event that closes the sheet, and every other event is ignored.
            viewModel.observeEvents().collect { event ->
                when (event) {
                    ProjectLoadState.Loading -> dismiss()
                    else -> return@collect
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the sheet is not given any state up front and gets its data only
         * from the injected view models.
         */
        fun create(): TenantListSheetFragment = TenantListSheetFragment()
    }
}
