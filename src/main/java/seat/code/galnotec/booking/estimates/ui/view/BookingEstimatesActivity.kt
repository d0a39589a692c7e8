/*
 * Shows the booking estimates screen from a deep link. Every input comes from query parameters of
 * the intent's data URI and is passed to BookingEstimatesScreen, inside a ComposeView that becomes
 * the activity's whole content.
 */
package seat.code.galnotec.booking.estimates.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import booking.estimates.ui.BookingEstimatesScreen

class BookingEstimatesActivity : AppCompatActivity() {

	/**
	 * Each getter reads the intent again on every access. The three required ones throw
	 * IllegalArgumentException when their parameter is missing, while destination, reason and
	 * visitedPartner are simply null.
	 */
	private val vehicleGroupId: String
		get() = requireNotNull(value = intent?.data?.getQueryParameter(/* key = */ "bookingEstimatesVehicleGroupId")) {
			"The vehicleGroupId argument must not be null."
		}

	private val stationId: String
		get() = requireNotNull(value = intent?.data?.getQueryParameter(/* key = */ "stationId")) {
			"The stationId argument must not be null."
		}

	private val model: String
		get() = requireNotNull(value = intent?.data?.getQueryParameter(/* key = */ "bookingEstimatesModelName")) {
			"The model argument must not be null."
		}

	private val destination: String?
		get() = intent?.data?.getQueryParameter(/* key = */ "destination")

	private val reason: String?
		get() = intent?.data?.getQueryParameter(/* key = */ "reason")

	private val visitedPartner: String?
		get() = intent?.data?.getQueryParameter(/* key = */ "visitedPartner")

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val composeView = ComposeView(context = this)
		composeView.setViewCompositionStrategy(
			strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
		)
		// The getters are evaluated when this content is composed, not inside onCreate itself, so
		// a missing required parameter fails during composition.
		composeView.setContent {
			BookingEstimatesScreen(
				vehicleGroupId = vehicleGroupId,
				stationId = stationId,
				model = model,
				destination = destination,
				reason = reason,
				visitedPartner = visitedPartner,
			)
		}
		setContentView(composeView)
	}
}
