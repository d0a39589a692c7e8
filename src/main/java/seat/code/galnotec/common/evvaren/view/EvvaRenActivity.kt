/*
 * Hosts the parking-photo fragment, passing it the booking ID and vehicle type read from the query
 * parameters of the launching intent's data URI.
 */
package seat.code.galnotec.common.evvaren.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class EvvaRenActivity : FragmentHostActivity() {

    override fun createFragment(): Fragment = EvvaRenFragment.newInstance(bookingId, vehicleType)

    /**
     * Read on each access, so a missing URI or parameter throws only when the fragment is created.
     */
    private val bookingId: String
        get() = intent.data?.getQueryParameter("bookingId")
                ?: throw IllegalArgumentException("The Booking ID argument must not be null.")

    private val vehicleType: String
        get() = intent.data?.getQueryParameter("vehicleType")
                ?: throw IllegalArgumentException("The Vehicle Type argument must not be null.")

}
