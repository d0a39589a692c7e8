package code.seat.galnotec.talvadex.view

import app.base.FragmentHostActivity

/**
 * Built with default arguments, so isLaunchedFromRequisite reads false.
 */
class TalvaDexActivity : FragmentHostActivity<TalvaDexFragment>() {

    override fun createFragment() = TalvaDexFragment.create()
}
