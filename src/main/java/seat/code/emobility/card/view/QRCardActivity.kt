/*
 * Hosts QRCardComposerFragment and passes it the launch URI's cardNumber query parameter. A
 * missing URI, a missing parameter or a blank value is passed as null.
 */
package seat.code.emobility.card.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity
import seat.code.galnotec.card.view.QRCardComposerFragment

class QRCardActivity : FragmentHostActivity() {
    override fun createFragment(): Fragment {
        return QRCardComposerFragment.newInstance(getCardNumber())
    }

    private fun getCardNumber(): String? {
        return intent.data?.getQueryParameter("cardNumber")?.takeIf { it.isNotBlank() }
    }
}
