/*
 * Hosts the fragment built by SelveTixFragment.create() in a FragmentHostActivity.
 */
package code.seat.galnotec.selvetix.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class SelveTixActivity : FragmentHostActivity() {
  override fun createFragment(): Fragment = SelveTixFragment.create()
}
