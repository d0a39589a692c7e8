/*
 * Supplies a new PassesFragment as the fragment hosted by this FragmentHostActivity subclass.
 */
package seat.code.galnotec.passes.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class PassesActivity : FragmentHostActivity() {

    override fun createFragment(): Fragment {
        return PassesFragment.newInstance()
    }
}
