/*
 * Builds the create-booking screen from the query parameters of the URI that launched the
 * activity, and passes them to the booking fragment. Each getter reads the intent again on every
 * access. It gives null when the intent has no data or the parameter is missing. Values stay
 * strings except the two flags, which are parsed into booleans.
 */
package seat.code.galnotec.createbooking.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class CreateBookingActivity: FragmentHostActivity() {

    private val vehicleId get() = intent.data?.getQueryParameter("vehicleId")

    private val vehicleType get() = intent.data?.getQueryParameter("vehicleType")

    private val reservationStart get() = intent.data?.getQueryParameter("reservationStart")

    private val reservationEnd get() = intent.data?.getQueryParameter("reservationEnd")

    private val reason get() = intent.data?.getQueryParameter("reason")

    private val stationId get() = intent.data?.getQueryParameter("stationId")

    private val stationType get() = intent.data?.getQueryParameter("stationType")

    private val passengers get() = intent.data?.getQueryParameter("passengers")

    private val visitedPartner get() = intent.data?.getQueryParameter("visitedPartner")

    private val destination get() = intent.data?.getQueryParameter("destination")

    private val destinationStationId get() = intent.data?.getQueryParameter("destinationStationId")

    private val adaptedSpaces get() = intent.data?.getQueryParameter("adaptedSpaces")

    private val passesIds get() = intent.data?.getQueryParameter("passesIds")

    /**
     * toBoolean gives true only for "true" in any letter case, so "TRUE" is true and "1" or "yes"
     * is false. A missing parameter stays null.
     */
    private val physicalKeysRequested get() = intent?.data?.getQueryParameter("physicalKeysRequested")?.toBoolean()

    private val hasDeposit get() = intent?.data?.getQueryParameter("hasDeposit")?.toBoolean()

    private val vehicleGroupId get() = intent?.data?.getQueryParameter("vehicleGroupId")

    override fun createFragment(): Fragment {
        // The arguments are positional and in a different order from the getters above, so they
        // must follow the order of newInstance's parameters.
        return CreateBookingFragment.newInstance(
            vehicleId,
            vehicleType,
            stationId,
            stationType,
            reservationStart,
            reservationEnd,
            destination,
            reason,
            visitedPartner,
            passengers,
            adaptedSpaces,
            destinationStationId,
            passesIds,
            physicalKeysRequested,
            vehicleGroupId,
            hasDeposit
        )
    }
}
