/*
 * Supplies the host activity with a requisites fragment created for the START_REQUISITES phase.
 */
package seat.code.galnotec.booking.requisites.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity
import requisites.RequisitesPhase

class BookingStartRequisitesActivity : FragmentHostActivity() {

    override fun createFragment(): Fragment =
        BookingRequisitesFragment.create(RequisitesPhase.START_REQUISITES)
}
