/*
 * Supplies the host activity with a requisites fragment created for the END_REQUISITES phase.
 */
package seat.code.galnotec.booking.requisites.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity
import requisites.RequisitesPhase

class BookingEndRequisitesActivity : FragmentHostActivity() {

    override fun createFragment(): Fragment =
        BookingRequisitesFragment.create(RequisitesPhase.END_REQUISITES)
}
