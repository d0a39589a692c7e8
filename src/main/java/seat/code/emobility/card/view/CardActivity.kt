/*
 * Hosts CardFragment with the launch URI's cardNumber query parameter; a missing or blank value
 * becomes null.
 */
package seat.code.emobility.card.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class CardActivity : FragmentHostActivity() {
    override fun createFragment(): Fragment {
        return CardFragment.newInstance(getCardNumber())
    }

    private fun getCardNumber(): String? {
        return intent.data?.getQueryParameter("cardNumber")?.takeIf { it.isNotBlank() }
    }
}
