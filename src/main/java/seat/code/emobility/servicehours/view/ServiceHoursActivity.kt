/*
 * Hosts the service hours screen by handing a new ServiceHoursFragment to the base host activity.
 */
package seat.code.emobility.servicehours.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class ServiceHoursActivity : FragmentHostActivity() {

    override fun createFragment(): Fragment = ServiceHoursFragment.newInstance()
}
