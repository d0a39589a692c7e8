/*
 * Supplies EditProfileInvoicingFragment to the FragmentHostActivity base through createFragment,
 * and marks the window secure once the base onCreate has run.
 */
package seat.code.galnotec.profile.view

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class EditProfileInvoicingActivity : FragmentHostActivity() {

    override fun createFragment(): Fragment = EditProfileInvoicingFragment.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing FLAG_SECURE as both the value and the mask changes only that flag.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}
