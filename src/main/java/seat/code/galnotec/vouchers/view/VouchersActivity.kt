/*
 * Plugs a fresh VouchersFragment into the shared fragment host activity.
 */
package seat.code.galnotec.vouchers.view

import app.base.FragmentHostActivity

class VouchersActivity : FragmentHostActivity() {
    override fun createFragment(): VouchersFragment = VouchersFragment.newInstance()
}
