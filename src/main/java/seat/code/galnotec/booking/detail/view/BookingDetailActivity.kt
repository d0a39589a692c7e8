/*
 * Opens booking detail by hosting a BookingDetailFragment built from the launching intent. The
 * booking id and the finish-trip flag are read from the intent each time createFragment runs.
 */
package seat.code.galnotec.booking.detail.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity
import seat.code.emobility.booking.detail.view.BookingDetailFragment
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class BookingDetailActivity : FragmentHostActivity() {

    private fun readBookingId(): String {
        // The string extra wins. The deep link query parameter, run through URLDecoder as UTF-8,
        // is used only when the extra is absent, and if both are missing this throws
        // IllegalArgumentException.
        val bookingId: String? = intent.getStringExtra(/* key = */ "extra:bookingId")
            ?: intent.data?.getQueryParameter(/* key = */ "bookingId")
            ?.let { rawId ->
                URLDecoder.decode(rawId, StandardCharsets.UTF_8.name())
            }
        return requireNotNull(bookingId) { "The booking id argument must not be null." }
    }

    private fun isEvvoVex(): Boolean {
        // String?.toBoolean() is true only for "true" in any letter case, so "TRUE" gives true,
        // while "1", an empty value or a missing parameter give false.
        return intent?.data?.getQueryParameter(/* key = */ "isEvvoVex").toBoolean()
    }

    override fun createFragment(): Fragment {
        return BookingDetailFragment.newInstance(
            bookingId = readBookingId(),
            isFinishTripFlow = isEvvoVex(),
        )
    }
}
