/*
 * Hosts MultiPassesFragment, forwarding the required passes amount from the launching intent (0 if
 * absent) as a fragment argument.
 */
package seat.code.emobility.checkout.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

internal class MultiPassesActivity : FragmentHostActivity() {

    private val requiredPassesAmount: Int
        get() = intent.getIntExtra("extra:requiredPassesAmount", 0)

    override fun createFragment(): Fragment
            = MultiPassesFragment.create(requiredPassesAmount)
}
