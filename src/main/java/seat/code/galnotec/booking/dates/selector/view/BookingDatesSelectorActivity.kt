/*
 * Hosts the booking dates selector screen by supplying a new BookingDatesSelectorFragment as its
 * fragment.
 */
package seat.code.galnotec.booking.dates.selector.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class BookingDatesSelectorActivity : FragmentHostActivity() {

    override fun createFragment(): Fragment {
        return BookingDatesSelectorFragment.create()
    }
}
