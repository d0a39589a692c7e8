/*
 * Shows a list of services with cards for the selected tenant and project, and sends each user
 * action to a view-model resolved through Kodein as a ProjectSelectionEvent. onViewCreated builds
 * the list adapter first, then starts two collectors that run only while the view is at least
 * STARTED, then wires the click listeners. One collector turns navigation events into finishing
 * the host activity or opening a bottom sheet. The other redraws the cards and list from each UI
 * state.
 */
package seat.code.emobility.projectserviceselector.ui.view

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.di23.appDi
import org.kodein.di.DIAware
import org.kodein.di.instance
import projectselection.ProjectSelectionEvent
import projectselection.ServiceState
import app.projects.services.ServiceAdapter
import seat.code.emobility.projectserviceselector.R
import seat.code.emobility.projectserviceselector.databinding.ProjectServiceSelectorBinding
import garvatix.ui.viewmodel.GarvaTixViewModel
import extensions.hide
import extensions.show
import app.ui.util.finishHostActivity
import app.ui.util.launchRepeatOnLifecycle
import app.ui.util.viewBinding

class GarvaTixFragment : Fragment(R.layout.project_service_selector), DIAware {

    companion object Factory {
        fun create() = GarvaTixFragment()
    }

    override val di by lazy {
        appDi.di
    }

    private val viewModel by appDi.instance<GarvaTixViewModel>()
    private val binding by viewBinding(ProjectServiceSelectorBinding::bind)

    /**
     * Assigned in initServiceList, which onViewCreated runs before initStateObservers, so the
     * UI-state collector never reads it uninitialized.
     */
    private lateinit var projectServicesAdapter: ServiceAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initServiceList()
        initStateObservers()
        initListeners()
    }

    private fun initServiceList() = with(binding) {
        // A tapped service's id goes back to the view-model as OnServiceSelected and is not
        // handled here.
        projectServicesAdapter = ServiceAdapter { serviceId ->
            viewModel.handleEvent(ProjectSelectionEvent.OnServiceSelected(serviceId = serviceId))
        }

        serviceList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            adapter = projectServicesAdapter
        }
    }

    private fun initListeners() {
        // Sent once each time the view is created, asking the view-model for fresh data.
        viewModel.handleEvent(ProjectSelectionEvent.Refresh)

        // Ignores repeated clicks within one second
        var lastClickTime = 0L
        // lastClickTime is local, so it restarts at zero with each new view and changes only on
        // accepted clicks. With clicks at 5000, 5600 and 6100 ms, the first is accepted, the
        // second is dropped (600 ms gap) and the third is accepted (1100 ms gap).
        binding.back.setOnClickListener {
            // The comparison is strict, so a click exactly 1000 ms after the last accepted one is
            // dropped.
            if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                viewModel.handleEvent(ProjectSelectionEvent.Back)
            }
        }

        binding.tenantInfoCard.setOnClickListener {
            viewModel.handleEvent(ProjectSelectionEvent.Confirm)
        }

        binding.infoCard.setOnClickListener {
            viewModel.handleEvent(ProjectSelectionEvent.Dismiss)
        }
    }

    private fun initStateObservers() {
        // Navigation events
        viewLifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Like uiState, events are collected only while the fragment is at least started.
            viewModel.navigationEvents.collect { event ->
                when (event) {
                    ServiceState.Loading ->
                        finishHostActivity()

                    ServiceState.Loaded ->
                        showSecondaryDialog()

                    ServiceState.Empty ->
                        showPrimaryDialog()
                }
            }
        }

        // UI state
        viewLifecycleOwner.launchRepeatOnLifecycle(
            Lifecycle.State.STARTED
        ) {
            // Each emission sets both cards' visibility and subtitles and the whole service list,
            // so the screen follows only the latest state.
            viewModel.uiState.collect { uiState ->
                if (!uiState.maxOneTenant) {
                    // Name of the selected tenant
                    val tenantName = uiState.tenantsList.firstOrNull { it.isSelected }?.name ?: ""
                    // With no tenant marked selected, the subtitle is set to an empty string.
                    binding.tenantInfoCard.setSubtitle(tenantName)
                    binding.tenantInfoCard.show()
                    binding.tenantTitle.show()
                } else {
                    binding.tenantTitle.hide()
                    binding.tenantInfoCard.hide()
                }

                if (!uiState.maxOneProject) {
                    // Name of the selected project
                    val projectName = uiState.projectList.firstOrNull { it.isSelected }?.name ?: ""
                    binding.infoCard.setSubtitle(projectName)
                    binding.infoCard.show()
                    binding.projectTitle.show()
                } else {
                    binding.projectTitle.hide()
                    binding.infoCard.hide()
                }

                // Passes the whole services list to the adapter on every emission.
                projectServicesAdapter.submitList(uiState.servicesList)
            }
        }
    }

    private fun showPrimaryDialog() {
        val projectListSheetFragment = ProjectListSheetFragment.newInstance()
        // Opened in the child fragment manager and tagged with the sheet class's simple name.
        projectListSheetFragment.show(childFragmentManager, ProjectListSheetFragment::class.java.simpleName)
    }

    private fun showSecondaryDialog() {
        val tenantListSheetFragment = TenantListSheetFragment.create()
        // Shown the same way as the project sheet, tagged with TenantListSheetFragment's simple
        // name.
        tenantListSheetFragment.show(childFragmentManager, TenantListSheetFragment::class.java.simpleName)
    }
}
