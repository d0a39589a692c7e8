/*
 * Reads the vehicle and booking ids from the query of the launching intent's data URI and passes
 * them to a new TorreTixFragment hosted by this activity.
 */
package seat.code.galnotec.torretix.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class TorreTixActivity : FragmentHostActivity() {

    private fun getBookingIdParam(): String? {
        val bookingId = intent?.data?.getQueryParameter("bookingId")

        // A blank booking id is passed on as null, the same as an absent one.
        return bookingId.takeIf { !bookingId.isNullOrBlank() }
    }

    private fun getVehicleIdParam(): String {
        val vehicleId = intent?.data?.getQueryParameter("vehicleId")
        // A missing vehicleId query parameter throws IllegalArgumentException when the fragment is
        // created.
        val result = requireNotNull(vehicleId) {
            "The vehicle id argument must not be null."
        }

        return result
    }

    override fun createFragment(): Fragment {
        return TorreTixFragment.newInstance(
            vehicleId = getVehicleIdParam(),
            bookingId = getBookingIdParam()
        )
    }
}
