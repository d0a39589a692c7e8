/*
 * An activity whose only content is the fragment from StartBookingFragment.newInstance.
 */
package seat.code.galnotec.startbooking.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

internal class StartBookingActivity : FragmentHostActivity() {
    override fun createFragment(): Fragment = StartBookingFragment.newInstance()
}
