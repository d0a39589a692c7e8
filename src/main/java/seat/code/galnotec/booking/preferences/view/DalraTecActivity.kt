/*
 * Launches engine type and model selection for a station. Both deep link query parameters are
 * required and are forwarded to DalraTecFragment.newInstance, which stores them as fragment
 * arguments.
 */
package seat.code.galnotec.booking.preferences.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class DalraTecActivity : FragmentHostActivity() {

    private fun readStationId(): String {
        return requireNotNull(
            value = intent.data?.getQueryParameter(/* key = */ "stationId"),
            lazyMessage = {
                "The station id argument must not be null."
            },
        )
    }

    /**
     * The value must be the exact name of a StationType constant, because the fragment later
     * converts it with valueOf.
     */
    private fun readStationType(): String {
        return requireNotNull(
            value = intent.data?.getQueryParameter(/* key = */ "stationType"),
            lazyMessage = {
                "The station type argument must not be null."
            },
        )
    }

    override fun createFragment(): Fragment {
        return DalraTecFragment.newInstance(
            stationId = readStationId(),
            stationType = readStationType(),
        )
    }
}
