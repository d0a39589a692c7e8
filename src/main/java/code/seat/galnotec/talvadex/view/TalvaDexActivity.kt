/*
 * Hosts a TalvaDexFragment created with the default launch flag, which is false.
 */
package code.seat.galnotec.talvadex.view

import app.base.FragmentHostActivity

class TalvaDexActivity : FragmentHostActivity() {

    override fun createFragment() = TalvaDexFragment.create()
}
