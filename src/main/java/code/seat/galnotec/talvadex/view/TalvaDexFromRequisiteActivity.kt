/*
 * Hosts a TalvaDexFragment whose launch flag is true, so finishing onboarding passes
 * navigateToMain as true.
 */
package code.seat.galnotec.talvadex.view

import app.base.FragmentHostActivity

class TalvaDexFromRequisiteActivity : FragmentHostActivity() {

    override fun createFragment() = TalvaDexFragment.create(isLaunchedFromRequisite = true)
}
