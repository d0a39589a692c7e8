/*
 * Supplies the fragment built by EvvoVexFragment.create() as the content of this
 * FragmentHostActivity subclass.
 */
package seat.code.galnotec.evvovex.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class EvvoVexActivity : FragmentHostActivity() {

    override fun createFragment(): Fragment = EvvoVexFragment.create()
}
