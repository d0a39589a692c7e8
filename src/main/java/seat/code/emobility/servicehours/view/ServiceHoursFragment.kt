/*
 * Renders a weekly service-hours screen as the passive view of ServiceHoursPresenter, which it
 * takes from the AppDi container along with a Loading indicator. Once the views exist, initViews
 * attaches the fragment to the presenter. The presenter then drives the screen through the view
 * callbacks: a label and an hours string for each weekday with an isToday flag, a time zone line,
 * loading and error states, and whether the extra services block is shown. The toolbar's
 * navigation button and the error dialog's dismissal both go to presenter.onClose, and close()
 * finishes the hosting activity.
 */
package seat.code.emobility.servicehours.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.base.BaseBindingFragment
import app.ui.util.finishHostActivity
import app.ui.util.showUnknownErrorDialog
import di.modules3.AppDi
import org.kodein.di.instance
import seat.code.emobility.R
import seat.code.emobility.core.view.loading.Loading
import seat.code.emobility.servicehours.databinding.ServiceHoursBinding
import servicehours.presentation.ServiceHoursPresenter

class ServiceHoursFragment : BaseBindingFragment<ServiceHoursBinding>(R.layout.fragment_service_hours),
	ServiceHoursPresenter.ServiceHoursView {

	companion object {

		fun newInstance(): ServiceHoursFragment = ServiceHoursFragment()
	}

	/**
	 * The Kodein delegate resolves this lazily, so the container is queried on first use rather
	 * than when the fragment is constructed.
	 */
	private val presenter: ServiceHoursPresenter by AppDi.container.instance()
	private val loading: Loading by AppDi.container.instance()

	/**
	 * The clicked view is ignored, and the presenter alone is told.
	 */
	private fun onNavigationClick(view: View) {
		presenter.onClose()
	}

	// Today's entry is shown in the bold font, the other days in the regular one.
	private fun bindDayLabel(textView: TextView, text: String, isToday: Boolean) {
		textView.text = text
		val fontRes = when (isToday) {
			true -> R.font.bold
			false -> R.font.regular
		}
		textView.typeface = ResourcesCompat.getFont(textView.context, fontRes)
	}

	override fun setSundayLabel(day: String, isToday: Boolean) {
		bindDayLabel(binding.sunday, day, isToday)
	}

	override fun showTimeZone(timeZone: String) {
		// The time zone is inserted as an argument into the formatted service_hours_time_zone
		// resource.
		binding.timeZone.text = getString(R.string.service_hours_time_zone, timeZone)
	}

	override fun setThursdayHours(serviceHours: String, isToday: Boolean) {
		bindDayLabel(binding.thursdayServiceHours, serviceHours, isToday)
	}

	override fun showPhysicalKeyCheck() {
		binding.additionalServicesInfo.visibility = View.VISIBLE
	}

	override fun setWednesdayLabel(day: String, isToday: Boolean) {
		bindDayLabel(binding.wednesday, day, isToday)
	}

	override fun setFridayLabel(day: String, isToday: Boolean) {
		bindDayLabel(binding.friday, day, isToday)
	}

	override fun setSundayHours(serviceHours: String, isToday: Boolean) {
		bindDayLabel(binding.sundayServiceHours, serviceHours, isToday)
	}

	override fun prepareViews() {
		// Wires the toolbar's navigation icon into the close flow.
		binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
	}

	override fun setMondayHours(serviceHours: String, isToday: Boolean) {
		bindDayLabel(binding.mondayServiceHours, serviceHours, isToday)
	}

	/**
	 * attachToParent is false because the fragment manager adds the returned view to the container
	 * itself, and attaching it here would give the view a second parent.
	 */
	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ServiceHoursBinding =
		ServiceHoursBinding.inflate(inflater, container, false)

	override fun initViews(savedInstanceState: Bundle?) {
		// The second argument is true only on a fresh start and false when the fragment is
		// recreated with saved state, so the presenter can tell the two apart.
		presenter.attach(this, savedInstanceState == null)
	}

	override fun showLoading() = loading.show(this)

	override fun showError(error: String) {
		// Dismissing the error dialog takes the same exit path as the navigation button.
		showUnknownErrorDialog(error, onDismiss = presenter::onClose)
	}

	override fun setSaturdayHours(serviceHours: String, isToday: Boolean) {
		bindDayLabel(binding.saturdayServiceHours, serviceHours, isToday)
	}

	override fun hideLoading() = loading.hide(this)

	override fun setWednesdayHours(serviceHours: String, isToday: Boolean) {
		bindDayLabel(binding.wednesdayServiceHours, serviceHours, isToday)
	}

	override fun setSaturdayLabel(day: String, isToday: Boolean) {
		bindDayLabel(binding.saturday, day, isToday)
	}

	override fun setTuesdayLabel(day: String, isToday: Boolean) {
		bindDayLabel(binding.tuesday, day, isToday)
	}

	override fun setThursdayLabel(day: String, isToday: Boolean) {
		bindDayLabel(binding.thursday, day, isToday)
	}

	override fun close() = finishHostActivity()

	override fun setMondayLabel(day: String, isToday: Boolean) {
		bindDayLabel(binding.monday, day, isToday)
	}

	override fun setFridayHours(serviceHours: String, isToday: Boolean) {
		bindDayLabel(binding.fridayServiceHours, serviceHours, isToday)
	}

	override fun hidePhysicalKeyCheck() {
		// GONE rather than INVISIBLE, so the info block also gives up its layout space.
		binding.additionalServicesInfo.visibility = View.GONE
	}

	override fun setTuesdayHours(serviceHours: String, isToday: Boolean) {
		bindDayLabel(binding.tuesdayServiceHours, serviceHours, isToday)
	}
}
