/*
 * Supplies the project selection screen by giving FragmentHostActivity a new GarvaTixFragment to
 * display.
 */
package seat.code.emobility.projectserviceselector.ui.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class GarvaTixActivity : FragmentHostActivity() {

    override fun createFragment(): Fragment {
        return GarvaTixFragment.create()
    }
}
