/*
 * Shows the user's services in a bottom sheet list, with the presenter driving the screen through
 * the ServiceSelectorView callbacks. Once the view exists, the list is set up and the presenter is
 * attached, told whether this is a first creation or a restore. The presenter then calls back to
 * fill the list, show or hide the loading sheet, report an error or close. A tapped row goes back
 * to the presenter through the adapter's click callback. The presenter and the loading controller
 * both come from the Kodein container.
 */
package serviceselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBottomSheetFragment
import app.credits.sheet.CreditsSheetController
import app.di.modules4.AppDi
import app.error2.ExceptionReporter
import app.model.UserService
import app.serviceselector.presentation.ServiceSelectorPresenter
import app.serviceselector.presentation.ServiceSelectorPresenter.ServiceSelectorView
import app.services.ServiceListAdapter
import app.ui.util.showUnknownErrorDialog
import databinding.ServiceSelectorBinding
import logging.Logger
import org.kodein.di.instance
import theme.ServiceSelectorTheme

class ServiceSelectorFragment : BaseBottomSheetFragment<ServiceSelectorBinding>(),
    ServiceSelectorView {

    private val presenter: ServiceSelectorPresenter by AppDi.di.instance()

    private val loading: CreditsSheetController by AppDi.di.instance()

    /**
     * Set only in setupRecyclerView; calling showUserServices before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ServiceListAdapter

    private val onUserServiceSelected: (UserService) -> Unit = { userService ->
        presenter.onSelectedUserService(userService)
    }

    override fun showUserServices(userServices: List<UserService>) {
        adapter.updateItems(userServices)
    }

    override fun showLoading() {
        loading.showSheet(this)
    }

    override fun hideLoading() {
        loading.dismissSheet(this)
    }

    override fun onPostViewCreated(savedInstanceState: Bundle?) {
        // This must run before attach, because the presenter may call showUserServices straight
        // away and that needs the adapter.
        setupRecyclerView()
        // firstTime is true only on first creation and false when restored from saved state.
        presenter.attach(this, firstTime = savedInstanceState == null)
    }

    override fun close() {
        // Closing is allowed even after the state has been saved, and any exception is logged and
        // reported rather than crashing the app.
        try {
            dismissAllowingStateLoss()
        } catch (e: Throwable) {
            Logger.d(e)
            ExceptionReporter.getInstance().report(e)
        }
    }

    override fun showError() {
        // Dismissing the error dialog is passed on to the presenter.
        showUnknownErrorDialog {
            presenter.dismissBookingAlert()
        }
    }

    @StyleRes
    override fun getTheme() = ServiceSelectorTheme.style

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ServiceSelectorBinding =
        ServiceSelectorBinding.inflate(inflater, container, false)

    private fun setupRecyclerView() = with(binding) {
        adapter = ServiceListAdapter(onUserServiceSelected)
        LinearLayoutManager(context, RecyclerView.VERTICAL, false).also {
            recyclerView.layoutManager = it
        }
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // full layout passes.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    companion object {
        fun newInstance() = ServiceSelectorFragment()
    }
}
