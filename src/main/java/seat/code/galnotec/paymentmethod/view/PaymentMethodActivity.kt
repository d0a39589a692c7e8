/*
 * Hosts the payment-method screen by supplying a new PaymentMethodFragment as the host activity's
 * only fragment.
 */
package seat.code.galnotec.paymentmethod.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class PaymentMethodActivity : FragmentHostActivity() {
    override fun createFragment(): Fragment {
        return PaymentMethodFragment.newInstance()
    }
}
